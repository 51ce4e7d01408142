package app.parcel2;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import parcelutil.ParcelFieldReader;

// One creator shared by many parcelable types; kind selects which type is read and allocated.
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new Notification[size];
            case 1:
                return new Identifier[size];
            case 2:
                return new FileAttachment[size];
            case 3:
                return new ThemeHolder[size];
            case 4:
                return new ImageSlot[size];
            case 5:
                return new FullCard[size];
            case 6:
                return new ByteBlob[size];
            case 7:
                return new TitledText[size];
            case 8:
                return new ActionGroup[size];
            case 9:
                return new ButtonSet[size];
            case 10:
                return new CounterItem[size];
            case 11:
                return new StringList[size];
            case 12:
                return new KeyedValue[size];
            case 13:
                return new ItemArray[size];
            case 14:
                return new FlagHolder[size];
            case 15:
                return new FlaggedBlob[size];
            case 16:
                return new BannerInfo[size];
            case 17:
                return new TimedBlob[size];
            case 18:
                return new LinkInfo[size];
            case 19:
                return new BannerEntry[size];
            case 20:
                return new BannerDetail[size];
            case 21:
                return new Badge[size];
            case 22:
                return new Route[size];
            case 23:
                return new Sequence2[size];
            case 24:
                return new ComposableFunctionAdapter[size];
            case 25:
                return new Payload[size];
            case 26:
                return new Thumbnails[size];
            case 27:
                return new Timestamp[size];
            case 28:
                return new NotificationList[size];
            default:
                return new Revision[size];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0: {
                Bitmap image = null;
                Bitmap secondImage = null;
                PendingIntent pendingIntent = null;
                Identifier identifier = null;
                String firstText = null;
                String secondText = null;
                String thirdText = null;
                String fourthText = null;
                String fifthText = null;
                int color = 14343392;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            identifier = (Identifier) ParcelFieldReader.readParcelable(parcel, header, Identifier.CREATOR);
                            break;
                        case 2:
                            firstText = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            secondText = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            thirdText = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 5:
                            image = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case 6:
                            fourthText = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 7:
                            pendingIntent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\b':
                            fifthText = ParcelFieldReader.readString(parcel, header);
                            break;
                        case '\t':
                            secondImage = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case '\n':
                            color = ParcelFieldReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                return new Notification(identifier, firstText, secondText, thirdText, image, fourthText, pendingIntent, fifthText, secondImage, color);
            }
            case 1: {
                int serial = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        serial = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Identifier identifier = new Identifier();
                identifier.serial = serial;
                return identifier;
            }
            case 2: {
                int end = ParcelFieldReader.readHeader(parcel);
                String mimeType = null;
                String fileName = null;
                byte[] content = null;
                boolean compressed = false;
                int size = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        mimeType = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0002') {
                        fileName = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0003') {
                        compressed = ParcelFieldReader.readBoolean(parcel, header);
                    } else if (fieldId == '\u0004') {
                        content = ParcelFieldReader.readByteArray(parcel, header);
                    } else if (fieldId != '\u0005') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        size = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                FileAttachment attachment2 = new FileAttachment();
                attachment2.mimeType = mimeType;
                attachment2.fileName = fileName;
                attachment2.compressed = compressed;
                attachment2.content = content;
                attachment2.size = size;
                return attachment2;
            }
            case 3: {
                ImageSlot imageSlot = null;
                Bitmap bitmap = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        imageSlot = (ImageSlot) ParcelFieldReader.readParcelable(parcel, header, ImageSlot.CREATOR);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        bitmap = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ThemeHolder themeHolder = new ThemeHolder();
                themeHolder.slot = imageSlot;
                themeHolder.bitmap = bitmap;
                return themeHolder;
            }
            case 4: {
                String label = null;
                int end = ParcelFieldReader.readHeader(parcel);
                int index = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        index = ParcelFieldReader.readInt(parcel, header);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        label = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ImageSlot imageSlot = new ImageSlot();
                imageSlot.index = index;
                imageSlot.label = label;
                return imageSlot;
            }
            case 5: {
                Bitmap image = null;
                Bitmap thumbnail = null;
                String title = null;
                String subtitle = null;
                String caption = null;
                String footer = null;
                PendingIntent action = null;
                int index = 0;
                int count = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            index = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            title = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            image = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case 4:
                            subtitle = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 5:
                            caption = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 6:
                            thumbnail = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case 7:
                            action = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\b':
                            footer = ParcelFieldReader.readString(parcel, header);
                            break;
                        case '\t':
                            count = ParcelFieldReader.readInt(parcel, header);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                FullCard fullCard = new FullCard();
                fullCard.index = index;
                fullCard.title = title;
                fullCard.image = image;
                fullCard.subtitle = subtitle;
                fullCard.caption = caption;
                fullCard.footer = footer;
                fullCard.thumbnail = thumbnail;
                fullCard.action = action;
                fullCard.count = count;
                return fullCard;
            }
            case 6: {
                byte[] data = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        data = ParcelFieldReader.readByteArray(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ByteBlob byteBlob = new ByteBlob();
                byteBlob.data = data;
                return byteBlob;
            }
            case 7: {
                String title = null;
                String text = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        title = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        text = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                TitledText titledText = new TitledText();
                titledText.title = title;
                titledText.text = text;
                return titledText;
            }
            case 8: {
                Credentials credentials = null;
                ButtonSet buttons = null;
                int end = ParcelFieldReader.readHeader(parcel);
                int level = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        level = ParcelFieldReader.readInt(parcel, header);
                    } else if (fieldId == '\u0002') {
                        credentials = (Credentials) ParcelFieldReader.readParcelable(parcel, header, Credentials.CREATOR);
                    } else if (fieldId != '\u0003') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        buttons = (ButtonSet) ParcelFieldReader.readParcelable(parcel, header, ButtonSet.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ActionGroup actionGroup = new ActionGroup();
                actionGroup.level = level;
                actionGroup.credentials = credentials;
                actionGroup.buttons = buttons;
                return actionGroup;
            }
            case 9: {
                String label = null;
                String hint = null;
                CounterItem counter = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        counter = (CounterItem) ParcelFieldReader.readParcelable(parcel, header, CounterItem.CREATOR);
                    } else if (fieldId == '\u0002') {
                        label = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId != '\u0003') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        hint = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ButtonSet buttonSet = new ButtonSet();
                buttonSet.counter = counter;
                buttonSet.label = label;
                buttonSet.hint = hint;
                return buttonSet;
            }
            case 10: {
                int value = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        value = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                CounterItem counterItem = new CounterItem();
                counterItem.value = value;
                return counterItem;
            }
            case 11: {
                String[] strings = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        strings = ParcelFieldReader.readStringArray(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                StringList stringList = new StringList();
                stringList.strings = strings;
                return stringList;
            }
            case 12: {
                String key = null;
                String label = null;
                long version = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        key = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0002') {
                        version = ParcelFieldReader.readLong(parcel, header);
                    } else if (fieldId != '\u0003') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        label = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                KeyedValue keyedValue = new KeyedValue();
                keyedValue.key = key;
                keyedValue.version = version;
                keyedValue.label = label;
                return keyedValue;
            }
            case 13: {
                KeyedValue[] items = null;
                int end = ParcelFieldReader.readHeader(parcel);
                int count = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        count = ParcelFieldReader.readInt(parcel, header);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        items = (KeyedValue[]) ParcelFieldReader.readTypedArray(parcel, header, KeyedValue.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                ItemArray itemArray = new ItemArray();
                itemArray.count = count;
                itemArray.items = items;
                return itemArray;
            }
            case 14: {
                int end = ParcelFieldReader.readHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        flag = ParcelFieldReader.readBoolean(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                FlagHolder flagHolder = new FlagHolder();
                flagHolder.flag = flag;
                return flagHolder;
            }
            case 15: {
                boolean flag = false;
                byte[] data = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        flag = ParcelFieldReader.readBoolean(parcel, header);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        data = ParcelFieldReader.readByteArray(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                FlaggedBlob flaggedBlob = new FlaggedBlob();
                flaggedBlob.flag = flag;
                flaggedBlob.data = data;
                return flaggedBlob;
            }
            case 16: {
                String title = null;
                String subtitle = null;
                PendingIntent intent = null;
                ParcelListWriter secondary = null;
                ParcelListWriter primary = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        primary = (ParcelListWriter) ParcelFieldReader.readParcelable(parcel, header, ParcelListWriter.CREATOR);
                    } else if (fieldId == '\u0002') {
                        title = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0003') {
                        subtitle = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0004') {
                        secondary = (ParcelListWriter) ParcelFieldReader.readParcelable(parcel, header, ParcelListWriter.CREATOR);
                    } else if (fieldId != '\u0005') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        intent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.primary = primary;
                bannerInfo.title = title;
                bannerInfo.subtitle = subtitle;
                bannerInfo.secondary = secondary;
                bannerInfo.intent = intent;
                return bannerInfo;
            }
            case 17: {
                byte[] data = null;
                long time = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        data = ParcelFieldReader.readByteArray(parcel, header);
                    } else if (fieldId != '\u0002') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        time = ParcelFieldReader.readLong(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                TimedBlob timedBlob = new TimedBlob();
                timedBlob.data = data;
                timedBlob.time = time;
                return timedBlob;
            }
            case 18: {
                String label = null;
                String url = null;
                boolean enabled = false;
                int priority = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        priority = ParcelFieldReader.readInt(parcel, header);
                    } else if (fieldId == '\u0002') {
                        label = ParcelFieldReader.readString(parcel, header);
                    } else if (fieldId == '\u0003') {
                        enabled = ParcelFieldReader.readBoolean(parcel, header);
                    } else if (fieldId != '\u0004') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        url = ParcelFieldReader.readString(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                LinkInfo linkInfo = new LinkInfo();
                linkInfo.priority = priority;
                linkInfo.label = label;
                linkInfo.enabled = enabled;
                linkInfo.url = url;
                return linkInfo;
            }
            case 19: {
                String title = null;
                Bitmap icon = null;
                String subtitle = null;
                Bitmap largeIcon = null;
                String text = null;
                BannerDetail detail = null;
                PendingIntent contentIntent = null;
                int end = ParcelFieldReader.readHeader(parcel);
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            code = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            title = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            icon = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case 4:
                            largeIcon = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case 5:
                            subtitle = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 6:
                            text = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 7:
                            contentIntent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case '\b':
                            detail = (BannerDetail) ParcelFieldReader.readParcelable(parcel, header, BannerDetail.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                BannerEntry banner2 = new BannerEntry();
                banner2.code = code;
                banner2.title = title;
                banner2.icon = icon;
                banner2.largeIcon = largeIcon;
                banner2.subtitle = subtitle;
                banner2.text = text;
                banner2.contentIntent = contentIntent;
                banner2.detail = detail;
                return banner2;
            }
            case 20: {
                String name = null;
                PendingIntent primaryIntent = null;
                String summary = null;
                PendingIntent secondaryIntent = null;
                String description = null;
                String label = null;
                Bitmap image = null;
                Bitmap[] gallery = null;
                LinkInfo extra = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            name = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 2:
                            summary = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 3:
                            description = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            primaryIntent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 5:
                            label = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 6:
                            secondaryIntent = (PendingIntent) ParcelFieldReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 7:
                            image = (Bitmap) ParcelFieldReader.readParcelable(parcel, header, Bitmap.CREATOR);
                            break;
                        case '\b':
                            gallery = (Bitmap[]) ParcelFieldReader.readTypedArray(parcel, header, Bitmap.CREATOR);
                            break;
                        case '\t':
                            extra = (LinkInfo) ParcelFieldReader.readParcelable(parcel, header, LinkInfo.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                BannerDetail bannerDetail = new BannerDetail();
                bannerDetail.name = name;
                bannerDetail.summary = summary;
                bannerDetail.description = description;
                bannerDetail.primaryIntent = primaryIntent;
                bannerDetail.label = label;
                bannerDetail.secondaryIntent = secondaryIntent;
                bannerDetail.image = image;
                bannerDetail.gallery = gallery;
                bannerDetail.extra = extra;
                return bannerDetail;
            }
            case 21: {
                String key = null;
                String value = null;
                BannerInfo owner = null;
                Contact meta = null;
                boolean enabled = false;
                int priority = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            priority = ParcelFieldReader.readInt(parcel, header);
                            break;
                        case 2:
                            enabled = ParcelFieldReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            key = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 4:
                            value = ParcelFieldReader.readString(parcel, header);
                            break;
                        case 5:
                            owner = (BannerInfo) ParcelFieldReader.readParcelable(parcel, header, BannerInfo.CREATOR);
                            break;
                        case 6:
                            meta = (Contact) ParcelFieldReader.readParcelable(parcel, header, Contact.CREATOR);
                            break;
                        default:
                            ParcelFieldReader.skipField(parcel, header);
                            break;
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Badge badge = new Badge();
                badge.priority = priority;
                badge.enabled = enabled;
                badge.key = key;
                badge.value = value;
                badge.owner = owner;
                badge.meta = meta;
                return badge;
            }
            case 22: {
                Sequence2 sequence = null;
                StringList routeInfo = null;
                ActionGroup origin = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char fieldId = (char) header;
                    if (fieldId == '\u0001') {
                        sequence = (Sequence2) ParcelFieldReader.readParcelable(parcel, header, Sequence2.CREATOR);
                    } else if (fieldId == '\u0002') {
                        routeInfo = (StringList) ParcelFieldReader.readParcelable(parcel, header, StringList.CREATOR);
                    } else if (fieldId != '\u0003') {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        origin = (ActionGroup) ParcelFieldReader.readParcelable(parcel, header, ActionGroup.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Route route = new Route();
                route.sequence = sequence;
                route.routeInfo = routeInfo;
                route.origin = origin;
                return route;
            }
            case 23: {
                int value = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        value = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Sequence2 sequence = new Sequence2();
                sequence.value = value;
                return sequence;
            }
            case 24: {
                int value = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        value = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                return new ComposableFunctionAdapter(value);
            }
            case 25: {
                int end = ParcelFieldReader.readHeader(parcel);
                byte[] data = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        data = ParcelFieldReader.readByteArray(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Payload payload = new Payload();
                payload.data = data;
                return payload;
            }
            case 26: {
                Bitmap[] bitmaps = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 2) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        bitmaps = (Bitmap[]) ParcelFieldReader.readTypedArray(parcel, header, Bitmap.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Thumbnails thumbnails = new Thumbnails();
                thumbnails.thumbnails = bitmaps;
                return thumbnails;
            }
            case 27: {
                long time = 0;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        time = ParcelFieldReader.readLong(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Timestamp timestamp = new Timestamp();
                timestamp.timestamp = time;
                return timestamp;
            }
            case 28: {
                Notification[] notifications = null;
                int end = ParcelFieldReader.readHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        notifications = (Notification[]) ParcelFieldReader.readTypedArray(parcel, header, Notification.CREATOR);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                NotificationList notificationList = new NotificationList();
                notificationList.notifications = notifications;
                return notificationList;
            }
            default: {
                int end = ParcelFieldReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelFieldReader.skipField(parcel, header);
                    } else {
                        value = ParcelFieldReader.readInt(parcel, header);
                    }
                }
                ParcelFieldReader.ensureAtEnd(parcel, end);
                Revision revision = new Revision();
                revision.revision = value;
                return revision;
            }
        }
    }
}
