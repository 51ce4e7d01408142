/*
 * Upgrades a Realm database file's schema, one step at a time, from the version it was stored with
 * up to SCHEMA_VERSION. migrate tests the running oldVersion against each number from 0 to 49 in
 * turn. Each matching block changes the schema and increments oldVersion, so the next block
 * matches too and the steps chain; for example, a file at 47 runs blocks 47, 48 and 49. Most
 * blocks look up a class by name and change it only if it exists. Others create classes, remove
 * fields, or retype a field through a temporary copy. equals and hashCode make all instances
 * interchangeable.
 */
package br.com.dormerix.zonaazul.model;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class ZulMigration implements RealmMigration {

    /**
     * This is the version the migration brings a file to. Blocks exist for old versions 0 through
     * 49, and finishing block 49 leaves the file at 50.
     */
    public static final long SCHEMA_VERSION = 50;

    /**
     * Uses separate if statements, not else-if, because each block must see the oldVersion the
     * previous block left behind. A file already at 50 matches no block and is left untouched.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // The schema is edited through string class and field names, so a misspelled name is not
        // caught at compile time.
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 0) {
            // get returns null when the file has no User class. The guarded change is then
            // skipped, but oldVersion still advances, so later steps run regardless.
            RealmObjectSchema user = schema.get("User");

            if (user != null)
                user.addField("requestReview", Boolean.class);

            // This increment is what makes the next block's condition match; without it the chain
            // of steps would halt here.
            oldVersion++;
        }
        if (oldVersion == 1) {
            RealmObjectSchema funds = schema.get("Funds");

            // Both fields are added by chaining, since addField returns the same Funds schema. The
            // new boxed fields start as null in existing objects.
            if (funds != null)
                funds.addField("lastKnownCads", Integer.class)
                        .addField("lastKnownCadsTime", Date.class);

            oldVersion++;
        }
        if (oldVersion == 2) {
            RealmObjectSchema user = schema.get("User");

            if (user != null)
                user.addField("npsReview", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 3) {
            // Order is created with create rather than looked up, so this step expects no Order
            // class in the file yet. Steps 6, 13, 16, 23 and 26 later extend it.
            RealmObjectSchema order = schema.create("Order");

            // id is the primary key, so no two Order objects may share an id.
            order.addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("paymentType", String.class)
                    .addField("date", Date.class)
                    .addField("total", Float.class)
                    .addField("cads", Integer.class)
                    .addField("authentication", String.class)
                    .addField("dueDate", Date.class)
                    .addField("documentNumber", String.class)
                    .addField("paymentUrl", String.class);

            // User can only link to Order once the Order schema exists, which is why this link
            // comes after the create above.
            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addRealmObjectField("pendingOrder", order);

            oldVersion++;
        }
        if (oldVersion == 4) {
            // Snooze is keyed by activationId, giving at most one snoozed flag per activation id.
            RealmObjectSchema snooze = schema.create("Snooze");

            snooze.addField("activationId", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("snoozed", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 5) {
            RealmObjectSchema user = schema.get("User");

            if (user != null)
                user.addField("publicKey", String.class);

            oldVersion++;
        }
        if (oldVersion == 6) {
            // BankIssuer has no primary key. Its schema is kept in a variable so that Order,
            // created in step 3, can link to it.
            RealmObjectSchema issuer = schema.create("BankIssuer")
                    .addField("id", String.class)
                    .addField("name", String.class)
                    .addField("imageUrl", String.class);

            RealmObjectSchema order = schema.get("Order");
            if (order != null)
                order.addRealmObjectField("issuer", issuer);

            oldVersion++;
        }
        if (oldVersion == 7) {
            RealmObjectSchema paymentMethod = schema.get("PaymentMethod");
            if (paymentMethod != null)
                paymentMethod.addField("preferred", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 8) {
            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addField("tfaHash", String.class);

            // All four PaymentMethod fields are added only when that class exists; the User change
            // above does not depend on it.
            RealmObjectSchema paymentMethod = schema.get("PaymentMethod");
            if (paymentMethod != null) {
                paymentMethod.addField("wallet", String.class);
                paymentMethod.addField("tfaQuestion", String.class);
                paymentMethod.addField("requiresTfa", Boolean.class);
                paymentMethod.addField("biometricsAllowed", Boolean.class);
            }

            oldVersion++;
        }
        if (oldVersion == 9) {
            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addField("emailStatus", String.class);

            oldVersion++;
        }
        if (oldVersion == 10) {
            RealmObjectSchema vehicle = schema.get("Vehicle");
            if (vehicle != null)
                vehicle.addField("shouldAskForConfirmation", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 11) {
            RealmObjectSchema activation = schema.get("Activation");

            if (activation != null) {
                // endDate is dropped together with its stored values rather than copied, so
                // referenceDate starts null in every existing Activation.
                activation.removeField("endDate")
                        .addField("referenceDate", Date.class);
            }

            oldVersion++;
        }
        if (oldVersion == 12) {
            RealmObjectSchema activation = schema.get("Activation");

            // hasField makes this step do nothing for files that already contain extendMessage, so
            // the field is never added twice.
            if (activation != null && !activation.hasField("extendMessage"))
                activation.addField("extendMessage", String.class);

            oldVersion++;
        }
        if (oldVersion == 13) {
            // BankAccount is created first because Order's new link field below needs its schema.
            RealmObjectSchema bankAccount = schema.create("BankAccount");

            bankAccount.addField("agency", String.class)
                    .addField("account", String.class)
                    .addField("holderName", String.class)
                    .addField("identification", String.class);

            RealmObjectSchema order = schema.get("Order");
            if (order != null)
                order.addRealmObjectField("bankAccount", bankAccount);

            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addRealmListField("roles", String.class);

            oldVersion++;
        }
        if (oldVersion == 14) {
            RealmObjectSchema funds = schema.get("Funds");

            // Changes amount from integer to float without losing data. It adds a temporary float
            // field, copies each object's value into it, drops the old field, then takes over its
            // name. The order matters: removing amount before transform would leave nothing to
            // copy, and renaming before the removal would clash with the existing name.
            if (funds != null) {
                funds.addField("temp_amount", Float.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                // Runs once per Funds object. The int is widened to float, so 15
                                // becomes 15.0, while values above 16777216 may round; for
                                // example, 16777217 becomes 16777216.
                                obj.setFloat("temp_amount", obj.getInt("amount"));
                            }
                        })
                        .removeField("amount")
                        .renameField("temp_amount", "amount");
            }

            oldVersion++;
        }
        if (oldVersion == 15) {
            // FundsExtra must exist before Funds can link to it through extra below.
            RealmObjectSchema fundsExtra = schema.create("FundsExtra");
            fundsExtra.addField("title", String.class)
                    .addField("cads", Integer.class)
                    .addField("action", Boolean.class);

            RealmObjectSchema funds = schema.get("Funds");

            if (funds != null) {
                funds.addField("amountDescription", String.class)
                        .addRealmObjectField("extra", fundsExtra);
            }

            oldVersion++;
        }
        if (oldVersion == 16) {
            RealmObjectSchema order = schema.get("Order");
            if (order != null)
                order.addField("hasSentReceipt", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 17) {
            RealmObjectSchema vehicle = schema.get("Vehicle");
            if (vehicle != null) {
                vehicle.addField("renavam", String.class);
                vehicle.addField("brand", String.class);
                vehicle.addField("brandId", String.class);
                vehicle.addField("model", String.class);
                vehicle.addField("modelId", String.class);
                vehicle.addField("version", String.class);
                vehicle.addField("versionId", String.class);
                vehicle.addField("externalVersionId", String.class);
                // year is the only numeric field in this batch; all other vehicle details are
                // stored as text.
                vehicle.addField("year", Integer.class);
                vehicle.addField("imageUrl", String.class);
            }

            oldVersion++;
        }
        if (oldVersion == 18) {
            // Referral is linked from User as a single object, so each User holds at most one
            // Referral link.
            RealmObjectSchema referral = schema.create("Referral");

            referral.addField("title", String.class)
                    .addField("code", String.class)
                    .addField("shareUrl", String.class);

            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addRealmObjectField("referral", referral);

            oldVersion++;
        }
        if (oldVersion == 19) {
            RealmObjectSchema vehicle = schema.get("Vehicle");
            if (vehicle != null) {
                vehicle.addField("brandImageUrl", String.class);
            }

            oldVersion++;
        }
        if (oldVersion == 20) {
            RealmObjectSchema user = schema.get("User");
            if (user != null)
                user.addField("phoneNumber", String.class);

            oldVersion++;
        }
        if (oldVersion == 21) {
            RealmObjectSchema alarm = schema.get("Alarm");
            // Same guard as step 12: smooth is added only when Alarm exists and lacks the field.
            if (alarm != null && !alarm.hasField("smooth")) {
                alarm.addField("smooth", Boolean.class);
            }

            oldVersion++;
        }
        if (oldVersion == 22) {
            RealmObjectSchema vehicle = schema.get("Vehicle");

            if (vehicle != null)
                vehicle.addField("trafficRestrictionAlertEnabled", Boolean.class);

            // TrafficRestrictionToday keeps endDate and initialDate as text; step 34 removes both
            // again.
            RealmObjectSchema traffic = schema.create("TrafficRestrictionToday");
            traffic.addField("status", String.class)
                    .addField("description", String.class)
                    .addField("endDate", String.class)
                    .addField("initialDate", String.class)
                    .addField("createdAt", Date.class);

            oldVersion++;
        }
        if (oldVersion == 23) {
            RealmObjectSchema order = schema.get("Order");

            if (order != null) {
                // Retypes dueDate from Date to String using the same add, copy, remove, rename
                // order as step 14. externalReference and category are plain additions in the same
                // chain.
                order.addField("externalReference", Long.class)
                        .addField("category", String.class)
                        .addField("temp_dueDate", String.class)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                // A missing date stays null. Otherwise the text is Date.toString
                                // output, rendered in the JVM's default time zone, so the stored
                                // string depends on the device's time zone when the migration
                                // runs.
                                Date dueDate = obj.getDate("dueDate");
                                obj.setString("temp_dueDate", dueDate != null ? dueDate.toString() : null);
                            }
                        })
                        .removeField("dueDate")
                        .renameField("temp_dueDate", "dueDate");
            }

            oldVersion++;
        }
        if (oldVersion == 24) {
            RealmObjectSchema funds = schema.get("Funds");

            if (funds != null)
                funds.addField("showAsAmount", Boolean.class);

            oldVersion++;
        }
        if (oldVersion == 25) {
            RealmObjectSchema themeColor = schema.create("ThemeColor")
                    .addField("dark", String.class)
                    .addField("light", String.class);

            // Dashboard has an id field but, unlike Order or Snooze, no primary key.
            RealmObjectSchema dashboard = schema.create("Dashboard")
                    .addField("id", String.class)
                    .addField("title", String.class)
                    .addField("subtitle", String.class)
                    .addField("badgeText", String.class)
                    .addField("badgeStyle", String.class)
                    .addField("imageUrl", String.class)
                    .addField("status", String.class)
                    .addField("statusText", String.class)
                    .addField("statusColor", String.class)
                    .addField("theme", String.class);

            if (dashboard != null)
                dashboard.addRealmObjectField("backgroundColor", themeColor);

            // City's schema is not kept in a variable; step 35 fetches it by name to add its
            // config link.
            schema.create("City")
                    .addField("id", String.class)
                    .addField("city", String.class)
                    .addField("state", String.class)
                    .addField("cityCode", String.class);

            oldVersion++;
        }
        // Three classes each gain one field under separate guards, so a missing class skips only
        // its own change.
        if (oldVersion == 26) {
            RealmObjectSchema paymentMethod = schema.get("PaymentMethod");

            if (paymentMethod != null)
                paymentMethod.addField("detail", String.class);

            RealmObjectSchema order = schema.get("Order");
            if (order != null)
                order.addField("qrCode", String.class);

            RealmObjectSchema vehicle = schema.get("Vehicle");
            if (vehicle != null)
                vehicle.addField("state", String.class);

            oldVersion++;
        }
        if (oldVersion == 27) {
            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null)
                dashboard.addField("style", String.class);

            // Nothing in these steps links to or from CampaignParams, and step 48 deletes the
            // class again.
            schema.create("CampaignParams").addField("source", String.class)
                    .addField("medium", String.class)
                    .addField("campaign", String.class)
                    .addField("term", String.class)
                    .addField("content", String.class);

            oldVersion++;
        }
        if (oldVersion == 28) {
            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null) {
                dashboard.addField("type", String.class);
                dashboard.addField("url", String.class);
            }

            oldVersion++;
        }
        if (oldVersion == 29) {
            // ProfileDataRequirement is created and linked from Dashboard in one step; step 30
            // then adds three more fields to it.
            RealmObjectSchema profileDataRequirement = schema.create("ProfileDataRequirement")
                    .addField("type", String.class)
                    .addField("text", String.class)
                    .addField("actionLabel", String.class)
                    .addField("title", String.class)
                    .addField("subtitle", String.class);

            RealmObjectSchema dashboard = schema.get("Dashboard");
            if (dashboard != null)
                dashboard.addRealmObjectField("profileDataRequirement", profileDataRequirement);

            oldVersion++;
        }
        if (oldVersion == 30) {
            RealmObjectSchema profileDataRequirement = schema.get("ProfileDataRequirement");

            if (profileDataRequirement != null) {
                profileDataRequirement.addField("imageUrl", String.class);
                profileDataRequirement.addField("helpLink", String.class);
                profileDataRequirement.addField("helpLabel", String.class);
            }

            oldVersion++;
        }
        if (oldVersion == 31) {
            // Dashboard's schema is fetched inline for the list, so this step relies on Dashboard
            // having been created in step 25. The id primary key allows one DashboardVehicle per
            // id.
            schema.create("DashboardVehicle")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addRealmListField("dashboards", schema.get("Dashboard"));

            oldVersion++;
        }
        if (oldVersion == 32) {
            RealmObjectSchema user = schema.get("User");

            if (user != null) {
                // Drops the two review flags added in steps 0 and 2, along with any values stored
                // in them.
                user.removeField("requestReview");
                user.removeField("npsReview");
            }

            oldVersion++;
        }
        if (oldVersion == 33) {
            RealmObjectSchema vehicle = schema.get("Vehicle");

            // FuelType is created before Vehicle gets fuelTypes. Because fuelTypes is a list, a
            // vehicle can hold several fuel types.
            RealmObjectSchema fuelType = schema.create("FuelType")
                    .addField("type", String.class)
                    .addField("subtype", String.class)
                    .addField("title", String.class)
                    .addField("measurement", String.class);

            if (vehicle != null && fuelType != null)
                vehicle.addRealmListField("fuelTypes", fuelType);

            oldVersion++;
        }
        if (oldVersion == 34) {
            RealmObjectSchema trafficRestrictionToday = schema.get("TrafficRestrictionToday");

            if (trafficRestrictionToday != null) {
                // Drops both text fields added in step 22, leaving status, description and
                // createdAt.
                trafficRestrictionToday.removeField("endDate");
                trafficRestrictionToday.removeField("initialDate");
            }

            oldVersion++;
        }
        if (oldVersion == 35) {
            // PublicParkingConfig is mostly Boolean feature flags plus a few display strings. It
            // is reached only through the publicParkingConfig link that City gets below.
            RealmObjectSchema publicParkingConfig = schema.create("PublicParkingConfig")
                    .addField("shortName", String.class)
                    .addField("trafficCompanyName", String.class)
                    .addField("parkingServiceName", String.class)
                    .addField("smsActivationNeedsRule", Boolean.class)
                    .addField("accentColor", String.class)
                    .addField("showsOrderProductDetail", Boolean.class)
                    .addField("showsCityFooterBar", Boolean.class)
                    .addField("hasOrderFunds", Boolean.class)
                    .addField("shouldHighlightActivationButtons", Boolean.class)
                    .addField("activationDetailButtonBordered", Boolean.class)
                    .addField("supportsExtension", Boolean.class)
                    .addField("supportsCancelation", Boolean.class)
                    .addField("supportsActivationStop", Boolean.class)
                    .addField("registrationPlateDefaultsToMercosulStandard", Boolean.class)
                    .addField("hasEducationalMessage", Boolean.class)
                    .addField("activationTemplate", String.class);

            RealmObjectSchema city = schema.get("City");
            // If City is absent, PublicParkingConfig still exists as a class, but nothing links to
            // it.
            if (city != null)
                city.addField("boundsFormat", String.class)
                        .addRealmObjectField("publicParkingConfig", publicParkingConfig);

            oldVersion++;
        }
        if (oldVersion == 36) {
            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null)
                dashboard.addField("imageRenderingMode", String.class);

            oldVersion++;
        }
        if (oldVersion == 37) {
            RealmObjectSchema vehicle = schema.get("Vehicle");

            if (vehicle != null)
                vehicle.addField("ownersDocument", String.class);

            oldVersion++;
        }
        if (oldVersion == 38) {
            // InterfaceStyleImage holds a dark and a light image URL. It is linked from Dashboard
            // here and from DashboardStackItem in step 41.
            RealmObjectSchema interfaceStyleImage = schema.create("InterfaceStyleImage")
                    .addField("darkUrl", String.class)
                    .addField("lightUrl", String.class);

            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null)
                dashboard.addField("contentLayout", String.class)
                        .addRealmObjectField("interfaceStyleImage", interfaceStyleImage);

            oldVersion++;
        }
        if (oldVersion == 39) {
            RealmObjectSchema publicParkingConfig = schema.get("PublicParkingConfig");

            // Removes a flag added in step 35, dropping its stored values.
            if (publicParkingConfig != null)
                publicParkingConfig.removeField("hasEducationalMessage");

            oldVersion++;
        }
        if (oldVersion == 40) {
            // The four Dashboard fields and the Referral campaign field are separate additions
            // that share this version step.
            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null) {
                dashboard.addField("aspectRatio", Float.class);
                dashboard.addField("aspectRatioKey", String.class);
                dashboard.addField("imageKey", String.class);
                dashboard.addField("imageScaleType", String.class);
            }

            RealmObjectSchema referral = schema.get("Referral");

            if (referral != null)
                referral.addField("campaign", String.class);

            oldVersion++;
        }
        if (oldVersion == 41) {
            // Builds the stack structure bottom-up: first the item class, then the stack that
            // lists those items, then Dashboard's link to the stack. Each link field needs its
            // target schema to exist first.
            RealmObjectSchema dashboardItem = schema.create("DashboardStackItem")
                    .addField("id", String.class)
                    .addField("inboxId", String.class)
                    .addField("type", String.class)
                    .addField("url", String.class)
                    .addField("imageUrl", String.class)
                    .addField("imageRenderingMode", String.class)
                    .addField("contentKey", String.class);

            RealmObjectSchema interfaceStyleImage = schema.get("InterfaceStyleImage");

            // If InterfaceStyleImage is missing, items are created without that link instead of
            // failing.
            if (interfaceStyleImage != null)
                dashboardItem.addRealmObjectField("interfaceStyleImage", interfaceStyleImage);

            RealmObjectSchema dashboardStack = schema.create("DashboardStack")
                    .addField("autoscroll", Boolean.class)
                    .addField("autoscrollInterval", Integer.class)
                    .addField("scrollType", String.class)
                    .addRealmListField("items", dashboardItem);

            // Both indicator colors point at the ThemeColor class, each through its own link
            // field, so a stack can reference two different ThemeColor objects.
            RealmObjectSchema themeColor = schema.get("ThemeColor");

            if (themeColor != null)
                dashboardStack.addRealmObjectField("currentPageIndicatorTintColor", themeColor)
                        .addRealmObjectField("pageIndicatorTintColor", themeColor);

            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboard != null) {
                dashboard.addField("contentKey", String.class);
                dashboard.addField("inboxId", String.class);
                dashboard.addRealmObjectField("stack", dashboardStack);
            }

            oldVersion++;
        }
        if (oldVersion == 42) {
            RealmObjectSchema activation = schema.get("Activation");

            if (activation != null)
                activation.addField("extensionToleranceTime", Long.class);

            oldVersion++;
        }
        if (oldVersion == 43) {
            // The three classes fetched here come from steps 25 and 41. If any of them is absent,
            // only the changes that depend on it are skipped.
            RealmObjectSchema dashboard = schema.get("Dashboard");

            RealmObjectSchema dashboardStackItem = schema.get("DashboardStackItem");

            RealmObjectSchema themeColor = schema.get("ThemeColor");

            // StatusLabel and CallToAction are created first because DashboardStackWidget links to
            // both. When ThemeColor is missing they get only their plain fields.
            RealmObjectSchema statusLabel = schema.create("StatusLabel")
                    .addField("title", String.class);

            if (themeColor != null)
                statusLabel.addRealmObjectField("titleColor", themeColor)
                        .addRealmObjectField("backgroundColor", themeColor);

            RealmObjectSchema callToAction = schema.create("CallToAction")
                    .addField("title", String.class)
                    .addField("buttonStyle", String.class);

            if (themeColor != null)
                callToAction.addRealmObjectField("titleColor", themeColor)
                        .addRealmObjectField("buttonColor", themeColor);

            // The widget class is linked from both Dashboard and DashboardStackItem below, so both
            // kinds of entry can carry a widget.
            RealmObjectSchema dashboardStackWidget = schema.create("DashboardStackWidget")
                    .addField("primaryText", String.class)
                    .addField("secondaryText", String.class)
                    .addField("auxiliaryText", String.class)
                    .addRealmObjectField("statusLabel", statusLabel)
                    .addRealmObjectField("callToAction", callToAction);

            if (dashboard != null) {
                dashboard.addRealmObjectField("widget", dashboardStackWidget)
                        .addField("borderWidth", Integer.class);

                // borderColor is added only when ThemeColor is present, while borderWidth is added
                // regardless.
                if (themeColor != null)
                    dashboard.addRealmObjectField("borderColor", themeColor);
            }

            if (dashboardStackItem != null) {
                dashboardStackItem.addRealmObjectField("widget", dashboardStackWidget)
                        .addField("style", String.class)
                        .addField("aspectRatio", Float.class)
                        .addField("title", String.class)
                        .addField("subtitle", String.class)
                        .addField("borderWidth", Integer.class);

                if (themeColor != null)
                    dashboardStackItem.addRealmObjectField("borderColor", themeColor);
            }

            oldVersion++;
        }
        if (oldVersion == 44) {
            RealmObjectSchema themeColor = schema.get("ThemeColor");

            // DashboardStackWidgetPromo is always created, but it is attached to the
            // DashboardStackWidget class from step 43 only when that class exists.
            RealmObjectSchema promo = schema.create("DashboardStackWidgetPromo")
                    .addField("imageUrl", String.class)
                    .addField("text", String.class)
                    .addField("url", String.class);

            if (themeColor != null)
                promo.addRealmObjectField("textColor", themeColor)
                        .addRealmObjectField("backgroundColor", themeColor);

            RealmObjectSchema dashboardStackWidget = schema.get("DashboardStackWidget");

            if (dashboardStackWidget != null)
                dashboardStackWidget.addRealmObjectField("promo", promo);

            oldVersion++;
        }
        if (oldVersion == 45) {
            // Retargets DashboardStack.items from DashboardStackItem to Dashboard. The field must
            // be removed first because its name is in use until then. Removing it discards the
            // existing list links, so items starts empty, while the DashboardStackItem objects
            // themselves remain.
            RealmObjectSchema dashboardStack = schema.get("DashboardStack");

            RealmObjectSchema dashboard = schema.get("Dashboard");

            if (dashboardStack != null && dashboard != null) {
                dashboardStack.removeField("items");
                dashboardStack.addRealmListField("items", dashboard);
            }

            oldVersion++;
        }
        if (oldVersion == 46) {
            RealmObjectSchema order = schema.get("Order");

            RealmObjectSchema activation = schema.get("Activation");

            // Activation gets its own pendingOrder link to Order, alongside the one User has had
            // since step 3.
            if (activation != null && order != null)
                activation.addRealmObjectField("pendingOrder", order);

            oldVersion++;
        }
        if (oldVersion == 47) {
            RealmObjectSchema dashboardStackWidget = schema.get("DashboardStackWidget");

            RealmObjectSchema dashboardStackWidgetPromoSchema = schema.get("DashboardStackWidgetPromo");

            // body and caption are two separate links to the same promo class, so each can point
            // to a different object.
            if (dashboardStackWidget != null && dashboardStackWidgetPromoSchema != null) {
                dashboardStackWidget.addRealmObjectField("body", dashboardStackWidgetPromoSchema);
                dashboardStackWidget.addRealmObjectField("caption", dashboardStackWidgetPromoSchema);
            }

            oldVersion++;
        }
        // Deleting the class with remove also discards every CampaignParams object stored in the
        // file.
        if (oldVersion == 48) {
            /*
             * A classe CampaignParams não é mais utilizada
             * */
            schema.remove("CampaignParams");

            oldVersion++;
        }
        if (oldVersion == 49) {
            // This is the last step. It adds textHighlightColor and does not increment oldVersion,
            // since no block follows.
            RealmObjectSchema themeColor = schema.get("ThemeColor");

            RealmObjectSchema dashboardStackWidgetPromo = schema.get("DashboardStackWidgetPromo");

            if (dashboardStackWidgetPromo != null && themeColor != null) {
                dashboardStackWidgetPromo.addRealmObjectField("textHighlightColor", themeColor);
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Any two ZulMigration instances are equal regardless of identity, since the class keeps
        // no fields that could differ.
        return obj instanceof ZulMigration;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals: every instance is equal, so every
        // instance must hash the same.
        return 37;
    }

}
