/*
 * Holds a date, a text and a done flag. text starts empty and done starts false, while date stays
 * null until setDate.
 */
package co.jalmenix.jalmenix.data.bean;

import java.util.Date;

public class CustomerOnline {

    public Date date;
    public String text = "";
    /**
     * A boxed Boolean, so setDone(null) stores null, and unboxing that value later throws
     * NullPointerException.
     */
    public Boolean done = false;

    public Date getDate() {
        return date;
    }

    public String getText() {
        return text;
    }

    public Boolean getDone() {
        return done;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }
}
