/*
 * Maps one message row to the T_MESSAGE table through DBTable and DBField annotations, each field
 * naming its column and declared column type. ID is the primary key, and LINK is marked as
 * indexed. Fields are public and also have plain getters and setters, so both routes read and
 * write the same state.
 */
package com.rennolin.dsatmobile.enter;

import com.bj.db.DBField;
import com.bj.db.DBTable;

import java.util.Date;

@DBTable(name = "T_MESSAGE")
public class Message {


    /**
     * Declared as an INTEGER column but held as a boxed Long, so it is null until set.
     */
    @DBField(primaryKey = true, name = "ID", type = DBField.Type.INTEGER)
    public Long id;
    @DBField(name = "TITLE", type = DBField.Type.VARCHAR)
    public String title;
    @DBField(name = "IMAGE_TITLE", type = DBField.Type.VARCHAR)
    public String imageTitle;
    @DBField(name = "MSG_CATEGORY", type = DBField.Type.VARCHAR)
    public String msg_category;
    @DBField(name = "DESCRIPTION", type = DBField.Type.VARCHAR)
    public String description;
    @DBField(name = "CATEGORY", type = DBField.Type.VARCHAR)
    public String category;
    @DBField(name = "IMAGES", type = DBField.Type.VARCHAR)
    public String images;   //图片
    /**
     * The only field here with index = true.
     */
    @DBField(index = true, name = "LINK", type = DBField.Type.VARCHAR)
    public String link;
    /**
     * The Java field is language while the column is LANGUAGE_TYPE; queries must use the column
     * name.
     */
    @DBField(name = "LANGUAGE_TYPE", type = DBField.Type.VARCHAR)
    public String language;

    /**
     * Read status is text, not a boolean; no accessor here converts it.
     */
    @DBField(name = "READ_STATUS", type = DBField.Type.VARCHAR)
    public String read_status;
    /**
     * dateInt holds a date as an INTEGER column in a Long, alongside pubDate, a Date mapped to a
     * DATE column. Nothing in this class keeps the two in step.
     */
    @DBField(name = "DATE_INT", type = DBField.Type.INTEGER)
    public Long dateInt;
    @DBField(name = "PUB_DATE", type = DBField.Type.DATE)
    public Date pubDate;
    @DBField(name = "UPDATE_DATE", type = DBField.Type.DATE)
    public String update_date;


    /**
     * Accessors return and store references directly; getPubDate hands out the same Date object
     * the field holds.
     */
    public String getCategory() {
        return category;
    }

    public Long getDateInt() {
        return dateInt;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImages() {
        return images;
    }

    public String getLanguage() {
        return language;
    }

    public String getLink() {
        return link;
    }

    public String getMsg_category() {
        return msg_category;
    }

    public Date getPubDate() {
        return pubDate;
    }

    public String getRead_status() {
        return read_status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDateInt(Long dateInt) {
        this.dateInt = dateInt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsg_category(String msg_category) {
        this.msg_category = msg_category;
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}
