/*
 * Realm-stored button of a message template, made of title, type and content strings that all
 * start empty. There is no primary key, so Realm stores every instance as a separate object.
 */
package co.jalmenix.jalmenix.data.bean;

import io.realm.RealmObject;

public class WhatsAppTemplateButton extends RealmObject {

    private String mTitle;
    private String mType;
    private String mContent;


    public WhatsAppTemplateButton() {

        this.mTitle = "";
        this.mType = "";
        this.mContent = "";
    }

    public String getContent() {

        return mContent;
    }

    public String getTitle() {

        return mTitle;
    }

    public String getType() {

        return mType;
    }

    public void setContent(String content) {

        mContent = content;
    }

    public void setTitle(String title) {

        mTitle = title;
    }

    public void setType(String type) {

        mType = type;
    }

}
