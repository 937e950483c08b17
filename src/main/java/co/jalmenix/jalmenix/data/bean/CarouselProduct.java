/*
 * Realm-persisted product card for a carousel. It holds an id, an image URL, a title, a price, a
 * product link and a button title, all as strings.
 */
package co.jalmenix.jalmenix.data.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CarouselProduct extends RealmObject {

    /**
     * Realm keeps primary keys unique among stored CarouselProduct objects. The constructor sets
     * every new object's key to the same value, so setId must give each one its own id before it
     * is stored.
     */
    @PrimaryKey
    private String mId;

    private String mImageUrl;

    private String mTittle;

    /**
     * The price is kept as text, so no numeric formatting or arithmetic happens here.
     */
    private String mPrice;

    private String mProductUrl;

    private String mButtonTittle;


    /**
     * Realm needs a public no-argument constructor; filling every field keeps the getters from
     * returning null on a fresh object.
     */
    public CarouselProduct() {
        mId = "";
        mImageUrl = "";
        mPrice = "";
        mTittle = "";
        mProductUrl = "";
        mButtonTittle = "";


    }



    public String getButtonTittle() {

        return mButtonTittle;
    }

    public String getId() {

        return mId;
    }

    public String getImageUrl() {

        return mImageUrl;
    }

    public String getPrice() {

        return mPrice;
    }

    public String getProductUrl() {

        return mProductUrl;
    }

    public String getTittle() {

        return mTittle;
    }

    public void setButtonTittle(String buttonTittle) {

        mButtonTittle = buttonTittle;
    }

    public void setId(String id) {

        mId = id;
    }

    public void setImageUrl(String imageUrl) {

        mImageUrl = imageUrl;
    }

    public void setPrice(String price) {

        mPrice = price;
    }

    public void setProductUrl(String productUrl) {

        mProductUrl = productUrl;
    }

    public void setTittle(String tittle) {

        mTittle = tittle;
    }

}
