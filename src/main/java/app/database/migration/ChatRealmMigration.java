/*
 * Upgrades a stored Realm database schema from an older version to the current one, one version at
 * a time. migrate takes the shared RealmSchema once and runs a chain of if-blocks keyed on
 * oldVersion. Each block ends by incrementing oldVersion, so one call can run many steps in a row:
 * a file at version 27 runs the blocks for 27, 28, 29 and 30. Steps add fields, create classes,
 * link classes through object or list fields, and rename fields. renameRequired is the one helper;
 * it renames a field and marks it non-null. Most steps check hasField, or check for a null class,
 * before acting, so anything already present is left as found.
 */
package app.database.migration;

import android.util.Log;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm calls migrate through the RealmMigration interface when the stored file's schema version
 * is lower than the configured one; all work happens in that one method.
 */
public class ChatRealmMigration implements RealmMigration {

    // Each step upgrades the schema by one version and falls through to the next one.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Logs the stored and target versions before any step runs. newVersion is only logged and
        // never compared, so the chain of blocks alone decides where the upgrade stops.
        Log.d("Quill", "migrate: old version: "+oldVersion+"new version: "+newVersion);

        // One schema handle serves every step, so a class created in an earlier step can be looked
        // up and linked later in the same call; for example, step 8 creates CarouselProduct.
        RealmSchema schema = realm.getSchema();
        // Step 1 to 2 adds the nullable String mRefererUrl to ChatkitMessage. It has no hasField
        // check, so it relies on the field being absent at version 1.
        if (oldVersion == 1) {
            schema.get("ChatkitMessage")
                    .addField("mRefererUrl", String.class);
            // Each step ends with this increment, which is what lets control fall into the next
            // if-block; a file at version 1 passes through every step up to 30.
            oldVersion++;
        }
        // Step 2 to 3 guards each field with hasField, so a schema that already has mMediaId adds
        // only mFileName, and the reverse.
        if (oldVersion == 2) {
            if(!schema.get("ChatkitMessage").hasField("mMediaId")){
                schema.get("ChatkitMessage")
                        .addField("mMediaId", String.class);
            }
            if(!schema.get("ChatkitMessage").hasField("mFileName")){
                schema.get("ChatkitMessage")
                        .addField("mFileName", String.class);
            }
            oldVersion++;
        }
        // Step 3 to 4 adds a single nullable String to ChatkitMessage.
        if (oldVersion == 3) {
            if(!schema.get("ChatkitMessage").hasField("mFbMessageTag")){
                schema.get("ChatkitMessage")
                        .addField("mFbMessageTag", String.class);
            }
            oldVersion++;
        }
        // Steps 4 to 6 add one nullable String each to EasychatDialog, as two separate versions,
        // so a file at version 5 gets only mWhatsappChannelName.
        if (oldVersion == 4) {
            if(!schema.get("EasychatDialog").hasField("mWhatsappAccId")){
                schema.get("EasychatDialog")
                        .addField("mWhatsappAccId", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            if(!schema.get("EasychatDialog").hasField("mWhatsappChannelName")){
                schema.get("EasychatDialog")
                        .addField("mWhatsappChannelName", String.class);
            }
            oldVersion++;
        }
        // Step 6 to 7 adds the sticker ids as primitive int fields, which Realm stores as
        // non-null, so existing messages read 0 for both.
        if (oldVersion == 6) {
            if(!schema.get("ChatkitMessage").hasField("mLineStickerId")){
                schema.get("ChatkitMessage")
                        .addField("mLineStickerId", int.class);
            }
            if(!schema.get("ChatkitMessage").hasField("mLineStickerPackageId")){
                schema.get("ChatkitMessage")
                        .addField("mLineStickerPackageId", int.class);
            }
            oldVersion++;
        }
        // Step 7 to 8 adds mHasTransactionLinks as a primitive boolean, so existing messages read
        // false. mMemberId on Author is a nullable String that step 24 renames to memberId.
        if (oldVersion == 7) {
            if(!schema.get("ChatkitMessage").hasField("mHasTransactionLinks")){
                schema.get("ChatkitMessage")
                        .addField("mHasTransactionLinks", boolean.class);
            }
            if(!schema.get("Author").hasField("mMemberId")){
                schema.get("Author")
                        .addField("mMemberId", String.class);
            }
            oldVersion++;
        }
        // Step 8 to 9 builds the CarouselProduct class first and then links it from
        // ChatkitMessage, because the list field at the end of the step needs its target class
        // schema.
        if (oldVersion == 8) {
            // Creating the class only when get returns null lets this step run on a file that
            // already has it.
            if(schema.get("CarouselProduct")==null){
                schema.create("CarouselProduct");
            }
            RealmObjectSchema realmObjectSchema = schema.get("CarouselProduct");
            if(!realmObjectSchema.hasField("mId")){
                realmObjectSchema.addField("mId", String.class);
            }
            // The primary key is set on mId only after mId is known to exist, since a key needs a
            // field to sit on. The hasPrimaryKey check keeps the step from trying to set a key on
            // a class that already has one.
            if(!realmObjectSchema.hasPrimaryKey()){
                realmObjectSchema.addPrimaryKey("mId");
            }
            if(!realmObjectSchema.hasField("mImageUrl")){
                realmObjectSchema.addField("mImageUrl", String.class);
            }
            if(!realmObjectSchema.hasField("mPrice")){
                realmObjectSchema.addField("mPrice", String.class);
            }
            if(!realmObjectSchema.hasField("mTittle")){
                realmObjectSchema.addField("mTittle", String.class);
            }
            if(!realmObjectSchema.hasField("mProductUrl")){
                realmObjectSchema.addField("mProductUrl", String.class);
            }
            if(!realmObjectSchema.hasField("mButtonTittle")){
                realmObjectSchema.addField("mButtonTittle", String.class);
            }
            // mCarouselProducts holds links to CarouselProduct rows, not copies of their fields;
            // existing messages start with an empty list.
            if(!schema.get("ChatkitMessage").hasField("mCarouselProducts")){
                schema.get("ChatkitMessage")
                        .addRealmListField("mCarouselProducts", schema.get("CarouselProduct"));
            }
            oldVersion++;
        }
        // Step 9 to 10 adds mRole with the boxed Integer type, so it can hold null until step 24
        // renames it to role and marks it required.
        if (oldVersion == 9) {
            if(!schema.get("Author").hasField("mShopLocation")){
                schema.get("Author")
                        .addField("mShopLocation", String.class);
            }
            if(!schema.get("Author").hasField("mEmployCode")){
                schema.get("Author")
                        .addField("mEmployCode", String.class);
            }
            if(!schema.get("Author").hasField("mRole")){
                schema.get("Author")
                        .addField("mRole", Integer.class);
            }
            oldVersion++;
        }
        // Step 10 to 11 creates ShopInformation before Author gets mShopInformations, because
        // addRealmListField needs the target class schema. Step 19 later renames mCode and mName.
        if (oldVersion == 10) {
            if(!schema.get("EasychatDialog").hasField("mAsignedAgentUserName")){
                schema.get("EasychatDialog")
                        .addField("mAsignedAgentUserName", String.class);
            }
            if(!schema.get("EasychatDialog").hasField("mAsignedAgentShopLocationName")){
                schema.get("EasychatDialog")
                        .addField("mAsignedAgentShopLocationName", String.class);
            }
            if(!schema.get("EasychatDialog").hasField("mAsignedAgentShopLocationCode")){
                schema.get("EasychatDialog")
                        .addField("mAsignedAgentShopLocationCode", String.class);
            }
            if(schema.get("ShopInformation")==null){
                schema.create("ShopInformation");
            }
            RealmObjectSchema realmObjectSchema = schema.get("ShopInformation");
            if(!realmObjectSchema.hasField("mCode")){
                realmObjectSchema.addField("mCode", String.class);
            }
            if(!realmObjectSchema.hasField("mName")){
                realmObjectSchema.addField("mName", String.class);
            }
            if (!schema.get("Author").hasField("mShopInformations")) {
                schema.get("Author")
                        .addRealmListField("mShopInformations", schema.get("ShopInformation"));
            }
            oldVersion++;
        }
        // Step 11 to 12 adds mSearchResultCount as a primitive int, so existing dialogs read 0.
        if (oldVersion == 11) {
            if(!schema.get("EasychatDialog").hasField("mSearchResultCount")){
                schema.get("EasychatDialog")
                        .addField("mSearchResultCount", int.class);
            }
            oldVersion++;
        }
        // Steps 12 through 16 add only nullable Boolean and String fields, so existing rows hold
        // null in each new field until written.
        if (oldVersion == 12) {
            if(!schema.get("EasychatDialog").hasField("mIsIGRoom")){
                schema.get("EasychatDialog")
                        .addField("mIsIGRoom", Boolean.class);
            }
            if(!schema.get("EasychatDialog").hasField("mIGBusinessId")){
                schema.get("EasychatDialog")
                        .addField("mIGBusinessId", String.class);
            }
            if(!schema.get("EasychatDialog").hasField("mIGBusinessName")){
                schema.get("EasychatDialog")
                        .addField("mIGBusinessName", String.class);
            }
            oldVersion++;
        }
        // mAvailable starts here as a nullable Boolean; step 24 renames it to isAvailable and
        // makes it required.
        if (oldVersion == 13) {
            if(!schema.get("Author").hasField("mAvailable")){
                schema.get("Author")
                        .addField("mAvailable", Boolean.class);
            }
            oldVersion++;
        }
        if (oldVersion == 14) {
            if(!schema.get("EasychatDialog").hasField("mTeamName")){
                schema.get("EasychatDialog")
                        .addField("mTeamName", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 15) {
            if(!schema.get("EasychatDialog").hasField("mIsWechatRoom")){
                schema.get("EasychatDialog")
                        .addField("mIsWechatRoom", Boolean.class);
            }
            if(!schema.get("EasychatDialog").hasField("mWechatAccId")){
                schema.get("EasychatDialog")
                        .addField("mWechatAccId", String.class);
            }
            if(!schema.get("EasychatDialog").hasField("mWechatAccName")){
                schema.get("EasychatDialog")
                        .addField("mWechatAccName", String.class);
            }
            oldVersion++;
        }
        if (oldVersion == 16) {
            if(!schema.get("EasychatDialog").hasField("mIsPinnedRoom")){
                schema.get("EasychatDialog")
                        .addField("mIsPinnedRoom", Boolean.class);
            }
            oldVersion++;
        }
        // Step 17 to 18 sets up ReplyToMessage first, so ChatkitMessage can then get a link to it.
        // mMessageType is a primitive int and reads 0 on any row that has no value.
        if (oldVersion == 17) {
            if(schema.get("ReplyToMessage")==null){
                schema.create("ReplyToMessage");
            }
            RealmObjectSchema realmObjectSchema = schema.get("ReplyToMessage");
            if(!realmObjectSchema.hasField("mReplyToMessageId")){
                realmObjectSchema.addField("mReplyToMessageId", String.class);
            }
            if(!realmObjectSchema.hasField("mMessageContent")){
                realmObjectSchema.addField("mMessageContent", String.class);
            }
            if(!realmObjectSchema.hasField("mMessageType")){
                realmObjectSchema.addField("mMessageType", int.class);
            }
            // addRealmObjectField adds a nullable one-to-one link, so existing messages start with
            // no reply attached. The primitive boolean flag added next reads false for them.
            if(!schema.get("ChatkitMessage").hasField("mReplyToMessage")){
                schema.get("ChatkitMessage")
                        .addRealmObjectField("mReplyToMessage",schema.get("ReplyToMessage"));
            }
            if(!schema.get("ChatkitMessage").hasField("mHasReplyToMessage")){
                schema.get("ChatkitMessage")
                        .addField("mHasReplyToMessage", boolean.class);
            }
            oldVersion++;
        }
        // Step 18 to 19 adds mCategories as a list of plain Strings rather than links. When
        // ShopInformation is absent, the step changes nothing but still advances the version.
        if (oldVersion == 18) {
            if(schema.get("ShopInformation")!=null){
                if(!schema.get("ShopInformation").hasField("mCategories")){
                    schema.get("ShopInformation")
                            .addRealmListField("mCategories", String.class);
                }
            }
            oldVersion++;
        }
        // Step 19 to 20 traced on a shop class built by steps 10 and 18: it enters with mCode,
        // mName and mCategories and leaves with code, name and categories. The three add checks
        // below then find every field present and add nothing.
        if (oldVersion == 19) {
            if(schema.get("ShopInformation")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("ShopInformation");
                if(realmObjectSchema != null){
                    // Renames the m-prefixed fields in place, so existing shop codes, names and
                    // categories are kept. Fields that are still missing are added below.
                    if(realmObjectSchema.hasField("mName")){
                        // renameRequired keeps each shop's stored name and then marks the renamed
                        // field non-null.
                        renameRequired(realmObjectSchema, "mName", "name");
                    }
                    if(realmObjectSchema.hasField("mCode")){
                        renameRequired(realmObjectSchema, "mCode", "code");
                    }
                    if(realmObjectSchema.hasField("mCategories")){
                        // The categories list is renamed with plain renameField, with no required
                        // mark.
                        realmObjectSchema.renameField("mCategories", "categories");
                    }
                    if(!realmObjectSchema.hasField("name")){
                        // setRequired is chained on the schema that addField returns, so the field
                        // is added and made non-null in one statement.
                        realmObjectSchema.addField("name", String.class).setRequired("name",true);
                    }
                    if(!realmObjectSchema.hasField("code")){
                        realmObjectSchema.addField("code", String.class).setRequired("code",true);
                    }
                    if(!realmObjectSchema.hasField("categories")){
                        realmObjectSchema.addRealmListField("categories", String.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 20 to 21 adds an expiry as a primitive long, which reads 0 on existing dialogs, and
        // an allow flag as a Boolean, which can hold null.
        if (oldVersion == 20) {
            if(schema.get("EasychatDialog")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("EasychatDialog");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mWhatsAppConversationExpiredAt")){
                        realmObjectSchema.addField("mWhatsAppConversationExpiredAt", long.class);
                    }
                    if(!realmObjectSchema.hasField("mWhatsAppAllowMessage")){
                        realmObjectSchema.addField("mWhatsAppAllowMessage", Boolean.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 21 to 22 builds three levels in order: WhatsAppTemplateButton, then
        // WhatsAppTemplateExtension with a list of buttons, then the ChatkitMessage link to the
        // extension. Each link needs its target class to exist first.
        if (oldVersion == 21) {
            if(schema.get("WhatsAppTemplateButton")==null){
                schema.create("WhatsAppTemplateButton");
            }
            if(schema.get("WhatsAppTemplateButton")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("WhatsAppTemplateButton");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mTitle")){
                        realmObjectSchema.addField("mTitle", String.class);
                    }
                    if(!realmObjectSchema.hasField("mType")){
                        realmObjectSchema.addField("mType", String.class);
                    }
                    if(!realmObjectSchema.hasField("mContent")){
                        realmObjectSchema.addField("mContent", String.class);
                    }
                }
            }
            if(schema.get("WhatsAppTemplateExtension")==null){
                schema.create("WhatsAppTemplateExtension");
            }
            if(schema.get("WhatsAppTemplateExtension")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("WhatsAppTemplateExtension");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mMessageFormat")){
                        realmObjectSchema.addField("mMessageFormat", String.class);
                    }
                    if(!realmObjectSchema.hasField("mHeader")){
                        realmObjectSchema.addField("mHeader", String.class);
                    }
                    if(!realmObjectSchema.hasField("mBody")){
                        realmObjectSchema.addField("mBody", String.class);
                    }
                    if(!realmObjectSchema.hasField("mFooter")){
                        realmObjectSchema.addField("mFooter", String.class);
                    }
                    if(!realmObjectSchema.hasField("mMediaType")){
                        realmObjectSchema.addField("mMediaType", String.class);
                    }
                    if(!realmObjectSchema.hasField("mMediaUrl")){
                        realmObjectSchema.addField("mMediaUrl", String.class);
                    }
                    if(!realmObjectSchema.hasField("mMediaFileName")){
                        realmObjectSchema.addField("mMediaFileName", String.class);
                    }
                    // This list links to WhatsAppTemplateButton rows, a class set up earlier in
                    // this same step.
                    if(!realmObjectSchema.hasField("mWhatsAppTemplateButtons")){
                        realmObjectSchema.addRealmListField("mWhatsAppTemplateButtons",schema.get("WhatsAppTemplateButton"));
                    }
                }
            }
            if(schema.get("ChatkitMessage")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("ChatkitMessage");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mWhatsAppTemplateExtension")){
                        // A nullable one-to-one link, so existing messages have no template
                        // extension. The primitive flag below reads false for them.
                        realmObjectSchema.addRealmObjectField("mWhatsAppTemplateExtension",schema.get("WhatsAppTemplateExtension"));
                    }
                    if(!realmObjectSchema.hasField("mHasWhatsAppTemplateExtension")){
                        realmObjectSchema.addField("mHasWhatsAppTemplateExtension", boolean.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 22 to 23 adds mMessageExtension, a single nullable String on each message.
        if (oldVersion == 22) {
            if(schema.get("ChatkitMessage")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("ChatkitMessage");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mMessageExtension")){
                        realmObjectSchema.addField("mMessageExtension", String.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 23 to 24 adds the nullable Boolean mIsDeactivated to Author.
        if (oldVersion == 23) {
            if(schema.get("Author")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("Author");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mIsDeactivated")){
                        realmObjectSchema.addField("mIsDeactivated", Boolean.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 24 to 25 converts mRole, a boxed Integer, and mAvailable, a boxed Boolean, to
        // required fields through renameRequired. This matches the required role and the primitive
        // isAvailable that the add branches below create.
        if (oldVersion == 24) {
            if(schema.get("Author")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("Author");
                if(realmObjectSchema != null){
                    // Renames every m-prefixed author field to its camel-case name, keeping each
                    // author's stored email, phone, role, shops and flags.
                    if(realmObjectSchema.hasField("mEmail")){
                        renameRequired(realmObjectSchema, "mEmail", "email");
                    }
                    if(realmObjectSchema.hasField("mPhone")){
                        renameRequired(realmObjectSchema, "mPhone", "phone");
                    }
                    if(realmObjectSchema.hasField("mCountry")){
                        renameRequired(realmObjectSchema, "mCountry", "country");
                    }
                    if(realmObjectSchema.hasField("mCity")){
                        renameRequired(realmObjectSchema, "mCity", "city");
                    }
                    if(realmObjectSchema.hasField("mMemberId")){
                        renameRequired(realmObjectSchema, "mMemberId", "memberId");
                    }
                    if(realmObjectSchema.hasField("mShopLocation")){
                        renameRequired(realmObjectSchema, "mShopLocation", "shopLocation");
                    }
                    if(realmObjectSchema.hasField("mEmployCode")){
                        renameRequired(realmObjectSchema, "mEmployCode", "employCode");
                    }
                    if(realmObjectSchema.hasField("mRole")){
                        renameRequired(realmObjectSchema, "mRole", "role");
                    }
                    if(realmObjectSchema.hasField("mShopInformations")){
                        // mShopInformations is a list, so it is renamed with plain renameField and
                        // gets no required mark.
                        realmObjectSchema.renameField("mShopInformations", "shopInformations");
                    }
                    if(realmObjectSchema.hasField("mAvailable")){
                        renameRequired(realmObjectSchema, "mAvailable", "isAvailable");
                    }
                    // mIsDeactivated was only added at step 23. Files that pass through both steps
                    // see it created and then renamed here.
                    if(realmObjectSchema.hasField("mIsDeactivated")){
                        renameRequired(realmObjectSchema, "mIsDeactivated", "isDeactivated");
                    }

                    // The renames above must run first, so the additions below only create
                    // fields that are still missing.
                    if(!realmObjectSchema.hasField("email")){
                        // A file that had no mEmail reaches this line and gets a fresh required
                        // email; a file that had mEmail already holds email after the rename and
                        // skips this line.
                        realmObjectSchema.addField("email", String.class).setRequired("email",true);
                    }
                    if(!realmObjectSchema.hasField("phone")){
                        realmObjectSchema.addField("phone", String.class).setRequired("phone",true);
                    }
                    if(!realmObjectSchema.hasField("country")){
                        realmObjectSchema.addField("country", String.class).setRequired("country",true);
                    }
                    if(!realmObjectSchema.hasField("city")){
                        realmObjectSchema.addField("city", String.class).setRequired("city",true);
                    }
                    if(!realmObjectSchema.hasField("memberId")){
                        realmObjectSchema.addField("memberId", String.class).setRequired("memberId",true);
                    }
                    if(!realmObjectSchema.hasField("shopLocation")){
                        realmObjectSchema.addField("shopLocation", String.class).setRequired("shopLocation",true);
                    }
                    if(!realmObjectSchema.hasField("employCode")){
                        realmObjectSchema.addField("employCode", String.class).setRequired("employCode",true);
                    }
                    if(!realmObjectSchema.hasField("role")){
                        realmObjectSchema.addField("role", Integer.class).setRequired("role",true);
                    }
                    if(!realmObjectSchema.hasField("shopInformations")){
                        // The shop list is added only when ShopInformation exists; if that class
                        // is absent, Author leaves this step without shopInformations.
                        RealmObjectSchema secondSchema = schema.get("ShopInformation");
                        if(secondSchema!=null) {
                            realmObjectSchema.addRealmListField("shopInformations", secondSchema);
                        }
                    }
                    if(!realmObjectSchema.hasField("isAvailable")){
                        // Primitive boolean; authors without a stored value read false.
                        realmObjectSchema.addField("isAvailable", boolean.class);
                    }
                    if(!realmObjectSchema.hasField("isDeactivated")){
                        realmObjectSchema.addField("isDeactivated", boolean.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 25 to 26 adds three date fields as primitive longs, so existing dialogs read 0 for
        // each.
        if (oldVersion == 25) {
            if(schema.get("EasychatDialog")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("EasychatDialog");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mFirstCustomerLiveChatMessageDate")){
                        realmObjectSchema.addField("mFirstCustomerLiveChatMessageDate", long.class);
                    }
                    if(!realmObjectSchema.hasField("mFollowupDate")){
                        realmObjectSchema.addField("mFollowupDate", long.class);
                    }
                    if(!realmObjectSchema.hasField("mCloseRoomDate")){
                        realmObjectSchema.addField("mCloseRoomDate", long.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 26 to 27 adds isActive with the camel-case naming as a primitive boolean, so
        // existing authors read false.
        if (oldVersion == 26) {
            if(schema.get("Author")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("Author");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("isActive")){
                        realmObjectSchema.addField("isActive", boolean.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 27 to 28 adds no fields. It only marks mId, mName and mAvatar on Author non-null,
        // and relies on Author already holding all three.
        if (oldVersion == 27) {
            if(schema.get("Author")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("Author");
                if(realmObjectSchema != null){
                    // Checking isRequired first leaves a field that is already required as it is,
                    // and calls setRequired only on nullable ones.
                    if(!realmObjectSchema.isRequired("mId")){
                        realmObjectSchema.setRequired("mId", true);
                    }
                    if(!realmObjectSchema.isRequired("mName")){
                        realmObjectSchema.setRequired("mName", true);
                    }
                    if(!realmObjectSchema.isRequired("mAvatar")){
                        realmObjectSchema.setRequired("mAvatar", true);
                    }
                }
            }
            oldVersion++;
        }
        // Step 28 to 29 lets a quoted reply carry a media type and URL, both nullable Strings.
        if (oldVersion == 28) {
            if(schema.get("ReplyToMessage")!=null){
                RealmObjectSchema realmObjectSchema = schema.get("ReplyToMessage");
                if(realmObjectSchema != null){
                    if(!realmObjectSchema.hasField("mMediaType")){
                        realmObjectSchema.addField("mMediaType", String.class);
                    }
                    if(!realmObjectSchema.hasField("mMediaUrl")){
                        realmObjectSchema.addField("mMediaUrl", String.class);
                    }
                }
            }
            oldVersion++;
        }
        // Step 29 to 30 creates GroupMember, then Group with a members list of GroupMember links.
        // It then adds EasychatDialog's mGroup link and its mGroupContacts list of Author links.
        // The order follows each link's need for its target class.
        if (oldVersion == 29) {
            // The field checks sit inside the create branch, so a GroupMember class that already
            // exists is kept exactly as found and gets no fields.
            if (schema.get("GroupMember") == null) {
                schema.create("GroupMember");
                RealmObjectSchema secondSchema = schema.get("GroupMember");
                if (secondSchema != null) {
                    if (!secondSchema.hasField("id")) {
                        // The id primary key is a required String, and status below is a required
                        // Integer, so neither can be null on any member row.
                        secondSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).setRequired("id", true);
                    }
                    if (!secondSchema.hasField("name")) {
                        secondSchema.addField("name", String.class);
                    }
                    if (!secondSchema.hasField("groupId")) {
                        secondSchema.addField("groupId", String.class);
                    }
                    if (!secondSchema.hasField("profilePicture")) {
                        secondSchema.addField("profilePicture", String.class);
                    }
                    if (!secondSchema.hasField("error")) {
                        secondSchema.addField("error", String.class);
                    }
                    if (!secondSchema.hasField("status")) {
                        secondSchema.addField("status", Integer.class).setRequired("status", true);
                    }
                    if (!secondSchema.hasField("phone")) {
                        secondSchema.addField("phone", String.class);
                    }
                }
            }
            if (schema.get("Group") == null) {
                // In Group only id is required; its status is a nullable Integer, unlike the one
                // in GroupMember.
                schema.create("Group");
                RealmObjectSchema secondSchema = schema.get("Group");
                if (secondSchema != null) {
                    if (!secondSchema.hasField("id")) {
                        secondSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY).setRequired("id", true);
                    }
                    if (!secondSchema.hasField("roomId")) {
                        secondSchema.addField("roomId", String.class);
                    }
                    if (!secondSchema.hasField("subject")) {
                        secondSchema.addField("subject", String.class);
                    }
                    if (!secondSchema.hasField("description")) {
                        secondSchema.addField("description", String.class);
                    }
                    if (!secondSchema.hasField("profilePicture")) {
                        secondSchema.addField("profilePicture", String.class);
                    }
                    if (!secondSchema.hasField("creator")) {
                        secondSchema.addField("creator", String.class);
                    }
                    if (!secondSchema.hasField("error")) {
                        secondSchema.addField("error", String.class);
                    }
                    if (!secondSchema.hasField("status")) {
                        secondSchema.addField("status", Integer.class);
                    }
                    if (!secondSchema.hasField("members")) {
                        // The members list is added only if GroupMember can be found, which the
                        // block above makes so unless that class already existed.
                        RealmObjectSchema thirdSchema = schema.get("GroupMember");
                        if (thirdSchema != null) {
                            secondSchema.addRealmListField("members", thirdSchema);
                        }
                    }
                }
            }

            if (schema.get("EasychatDialog") != null) {
                RealmObjectSchema easyChatDialogScheme = schema.get("EasychatDialog");
                if (easyChatDialogScheme != null) {
                    if (!easyChatDialogScheme.hasField("mPlatform")) {
                        easyChatDialogScheme.addField("mPlatform", String.class);
                    }
                    if (!easyChatDialogScheme.hasField("mChannelId")) {
                        easyChatDialogScheme.addField("mChannelId", String.class);
                    }
                    if (!easyChatDialogScheme.hasField("mChannelName")) {
                        easyChatDialogScheme.addField("mChannelName", String.class);
                    }
                    if (!easyChatDialogScheme.hasField("mLastMessageText")) {
                        easyChatDialogScheme.addField("mLastMessageText", String.class);
                    }
                    if (!easyChatDialogScheme.hasField("mType")) {
                        easyChatDialogScheme.addField("mType", String.class);
                    }
                    if (!easyChatDialogScheme.hasField("mGroup")) {
                        // mGroup is a nullable one-to-one link to the Group class, so existing
                        // dialogs start with no group.
                        easyChatDialogScheme.addRealmObjectField("mGroup", schema.get("Group"));
                    }

                    if (!easyChatDialogScheme.hasField("mGroupContacts")) {
                        // mGroupContacts holds links to Author rows rather than copies, and is
                        // skipped when Author is absent.
                        RealmObjectSchema secondSchema = schema.get("Author");
                        if (secondSchema != null) {
                            easyChatDialogScheme.addRealmListField("mGroupContacts", secondSchema);
                        }
                    }
                }
            }
            oldVersion++;
        }

        // Step 30 adds mSenderType to ChatkitMessage and authorType to Author as a required
        // String. The Author change sits inside the ChatkitMessage check, so it runs only when
        // that class exists.
        if (oldVersion == 30) {
            if(schema.get("ChatkitMessage")!=null) {
                RealmObjectSchema realmObjectSchema = schema.get("ChatkitMessage");
                if (realmObjectSchema != null) {
                    if (!realmObjectSchema.hasField("mSenderType")) {
                        realmObjectSchema.addField("mSenderType", String.class);
                    }
                }

                RealmObjectSchema secondSchema = schema.get("Author");
                if(secondSchema!=null){
                    if (!secondSchema.hasField("authorType")) {
                        secondSchema.addField("authorType", String.class).setRequired("authorType",true);
                    }
                }
            }
        }
    }

    /**
     * Renames a field, keeping its stored values, then marks it non-null. The isRequired check
     * skips the mark for a field that is already required, such as a primitive one. oldName must
     * exist; every caller checks this with hasField first.
     */
    private static void renameRequired(RealmObjectSchema objectSchema, String oldName, String newName) {
        objectSchema.renameField(oldName, newName);
        if(!objectSchema.isRequired(newName)){
            objectSchema.setRequired(newName, true);
        }
    }
}
