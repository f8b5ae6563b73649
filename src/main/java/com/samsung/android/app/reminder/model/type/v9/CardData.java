/*
 * Holds the app card of a reminder, kept in the card_data table: a card type code plus five
 * generic string slots, linked to the reminder by UUID. Columns.TO_RM20 maps several RM14 reminder
 * columns, such as web_title and app_card_info_1, onto the same slots, so one slot can hold data
 * that came from different old columns.
 */
package com.samsung.android.app.reminder.model.type.v9;

public class CardData implements Columns.CardData {

    /**
     * Card type codes run from 0 (not set) to 7; they are plain ints, so the constructor and
     * setCardType accept any value without checking it.
     */
    public static final int CARD_TYPE_ALBUM = 2;

    public static final int CARD_TYPE_CALL = 4;

    public static final int CARD_TYPE_MESSAGE = 3;

    public static final int CARD_TYPE_NOT_SET = 0;

    public static final int CARD_TYPE_NOTES = 5;

    public static final int CARD_TYPE_RADIO = 6;

    public static final int CARD_TYPE_VIDEO = 1;

    public static final int CARD_TYPE_WEB = 7;

    public static final String TABLE_NAME = "card_data";

    public CardData() {
    }

    public CardData(int id, String reminderUuid, int cardType, String data1, String data2, String data3,
            String data4, String data5) {
        // -1 keeps the id assigned by the database
        if (id != -1) {
            this.mId = id;
        }
        this.mReminderUuid = reminderUuid;
        this.mCardType = cardType;
        this.mData1 = data1;
        this.mData2 = data2;
        this.mData3 = data3;
        this.mData4 = data4;
        this.mData5 = data5;
    }

    public int getCardType() {
        return mCardType;
    }

    public String getData1() {
        return mData1;
    }

    public String getData2() {
        return mData2;
    }

    public String getData3() {
        return mData3;
    }

    public String getData4() {
        return mData4;
    }

    public String getData5() {
        return mData5;
    }

    public int getId() {
        return mId;
    }

    public String getReminderUuid() {
        return mReminderUuid;
    }

    public void setCardType(int mCardType) {
        this.mCardType = mCardType;
    }

    public void setData1(String mData1) {
        this.mData1 = mData1;
    }

    public void setData2(String mData2) {
        this.mData2 = mData2;
    }

    public void setData3(String mData3) {
        this.mData3 = mData3;
    }

    public void setData4(String mData4) {
        this.mData4 = mData4;
    }

    public void setData5(String mData5) {
        this.mData5 = mData5;
    }

    /**
     * Stores any value, -1 included, whereas the constructor skips -1 and keeps the current id.
     */
    public void setId(int mId) {
        this.mId = mId;
    }

    public void setReminderUuid(String mReminderUuid) {
        this.mReminderUuid = mReminderUuid;
    }

    /**
     * A card built with the no-argument constructor has type CARD_TYPE_NOT_SET and null data slots
     * until they are set.
     */
    private int mCardType = 0;

    private int mId;

    private String mReminderUuid;

    private String mData1;

    private String mData2;

    private String mData3;

    private String mData4;

    private String mData5;

}
