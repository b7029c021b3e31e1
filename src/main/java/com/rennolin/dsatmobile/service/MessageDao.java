/*
 * Reads and writes messages in the T_MESSAGE table through MessageDbHelper, scoping most queries
 * by language and category. Each method opens its own database and closes it in a finally block.
 * Exceptions are printed and swallowed, so on failure callers get null, zero or an empty map.
 * replaceMessages swaps out a category's messages but carries over read flags from the rows it
 * deletes. It matches those rows by the link's id parameter or, for category "6", by publication
 * time. close releases the helper itself.
 */
package com.rennolin.dsatmobile.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.EntityDao;
import com.rennolin.dsatmobile.enter.Message;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageDao {


    /**
     * Each method obtains a database from this helper per call and closes it before returning.
     */
    MessageDbHelper dbHelper = null;

    public MessageDao(Context context) {
        this.dbHelper = new MessageDbHelper(context);
    }


    /**
     * 从消息链接中提取消息ID
     *
     * @param link 消息链接URL
     * @return 提取的消息ID，如果提取失败则返回null
     */
    public static String extractId(String link) {
        // Takes everything after the last "id=" in the link. For example, "a?x=1&id=42" gives
        // "42", "a?id=42&b=2" gives "42&b=2", and a link ending in "id=" gives an empty string.
        if (CodeUtils.isEmpty(link)) {
            return null;
        }
        int idIndex = link.lastIndexOf("id=");
        if (idIndex != -1) {
            return link.substring(idIndex + 3, link.length());
        }
        return null;
    }

    public long countMessagesByCategory(String language, String category) {
        long unreadCount = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // GROUP BY CATEGORY returns at most one row here, and none when nothing matches, which
            // leaves the count at 0.
            String sql = " SELECT COUNT(1) FROM T_MESSAGE WHERE LANGUAGE_TYPE = ? AND CATEGORY = ? GROUP BY CATEGORY ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(language), String.valueOf(category)});
            while (cursor.moveToNext()) {
                unreadCount = cursor.getLong(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return unreadCount;
    }


    public Message findById(Long id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Message message = null;
        try {
            // Returns null when the lookup throws.
            message = (Message) EntityDao.findById(id, Message.class, db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return message;
    }


    public List<Message> findByCategory(String category) {

        List<Message> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            // The language comes from the saved locale, not from a parameter. Rows are ordered
            // newest first by DATE_INT, and a null category lists all categories.
            String sql = " SELECT ID as _id,* FROM T_MESSAGE WHERE LANGUAGE_TYPE = '" + LocaleUtils.getSavedLanguage() + "' ORDER BY DATE_INT DESC ";
            if (category != null) {
                sql = " SELECT ID as _id,* FROM T_MESSAGE WHERE LANGUAGE_TYPE = '" + LocaleUtils.getSavedLanguage() + "' and CATEGORY = '" + category + "' ORDER BY DATE_INT DESC ";
            }
            list = EntityDao.queryList(sql, Message.class, db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return list;
    }

    public void close() {
        this.dbHelper.close();
    }


    public void updateReadStatus(Long id, String readStatus) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // The status is stored in its string form, so a null readStatus becomes the text
            // "null".
            db.execSQL(" UPDATE  T_MESSAGE SET READ_STATUS = ? WHERE ID = ?", new Object[]{String.valueOf(readStatus), id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }


    /**
     * 添加新的消息列表
     *
     * @param messages 消息列表
     * @param language 语言设置
     * @param category 消息类别
     */
    public void replaceMessages(List<Message> messages, String language, String category) {

        System.out.println(" ---------- addNewMessage start  ----------- ");

        // A read flag carries over only if the stored PUB_DATE text uses this same pattern.
        SimpleDateFormat sdf_yyyyMMdd_HHmmss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // One transaction covers collecting, deleting and inserting, so if any step throws,
            // the old rows stay in place.
            db.beginTransaction();

            Set<String> readLinkIdSet = new HashSet<>();
            Set<String> readPubDateSet = new HashSet<>();

            // Only rows already marked '1' are collected; their keys outlive the delete below.
            Cursor cursor = db.rawQuery(" SELECT LINK,PUB_DATE FROM T_MESSAGE WHERE READ_STATUS = '1' AND LANGUAGE_TYPE = ? and CATEGORY = ?",
                    new String[]{String.valueOf(language), String.valueOf(category)});


            while (cursor.moveToNext()) {
                //已读状态的消息
                String link = cursor.getString(0);
                String pubDate = cursor.getString(1);

                String linkId = extractId(link);

                if ("6".equals(category)) {//分类6的消息用时间进行判断
                    if (pubDate != null) {
                        readPubDateSet.add(pubDate);
                    }
                } else {
                    if (linkId != null) {
                        readLinkIdSet.add(linkId);
                    }
                }
            }
            cursor.close();

            //根据语言和分类，先删除原有的消息 再添加
            db.execSQL(" DELETE FROM T_MESSAGE WHERE LANGUAGE_TYPE = ? and CATEGORY = ?",
                    new Object[]{String.valueOf(language), String.valueOf(category)});

            // When messages is empty, nothing is inserted and the category ends up empty after the
            // delete.
            if (CodeUtils.isNotEmpty(messages)) {
                for (int i = 0; i < messages.size(); i++) {
                    Message message = messages.get(i);
                    Date pubDateObj = message.getPubDate();
                    String linkId = extractId(message.getLink());

                    boolean isRead = false;
                    if ("6".equals(category)) {//分类6的消息用时间进行判断
                        if (pubDateObj != null) {
                            String pubDate = sdf_yyyyMMdd_HHmmss.format(pubDateObj);
                            isRead = readPubDateSet.contains(pubDate);
                        }
                    } else {
                        // Messages without an extractable id keep whatever read status they
                        // arrived with.
                        isRead = linkId != null && readLinkIdSet.contains(linkId);
                    }
                    // This only ever sets "1"; it never clears a read status the incoming message
                    // already has.
                    if (isRead) {
                        message.setRead_status("1");
                    }

                    EntityDao.insert(message, db);
                }
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.out.println(" ---------- addNewMessage endTransaction ----------- ");
            // endTransaction commits only if setTransactionSuccessful ran, so a caught exception
            // also rolls back the delete.
            db.endTransaction();
            db.close();
            System.out.println(" ---------- addNewMessage close  ----------- ");
        }

        System.out.println(" ---------- addNewMessage end  ----------- ");

    }


    /**
     * Runs the same query as findByCategory but returns a raw List.
     */
    public List findListByCategory(String category) {

        System.out.println(" ---------- findListByCategoryAndLanguage  ----------- ");

        List list = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {

            String sql = " SELECT ID as _id,* FROM T_MESSAGE WHERE LANGUAGE_TYPE = '" + LocaleUtils.getSavedLanguage() + "' ORDER BY DATE_INT DESC ";
            if (category != null) {
                sql = " SELECT ID as _id,* FROM T_MESSAGE WHERE LANGUAGE_TYPE = '" + LocaleUtils.getSavedLanguage() + "' and CATEGORY = '" + category + "' ORDER BY DATE_INT DESC ";
                list = EntityDao.queryList(sql, Message.class, db);
            } else {
                list = EntityDao.queryList(sql, Message.class, db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return list;
    }

    public void updateReadStatusByCategory(String category, String readStatus) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // A null category updates every category in the saved language.
            if (category != null) {
                db.execSQL(" UPDATE  T_MESSAGE SET READ_STATUS = ? WHERE LANGUAGE_TYPE = ? and CATEGORY = ? ",
                        new Object[]{String.valueOf(readStatus), String.valueOf(LocaleUtils.getSavedLanguage()), category});
            } else {
                db.execSQL(" UPDATE  T_MESSAGE SET READ_STATUS = ? WHERE LANGUAGE_TYPE = ?",
                        new Object[]{String.valueOf(readStatus), String.valueOf(LocaleUtils.getSavedLanguage())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

    }

    public Map<String, Long> countUnreadByCategory(String language) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, Long> messages = new HashMap<>();

        try {
            // Unread means READ_STATUS '0'; a category with no unread rows is missing from the map
            // rather than mapped to 0.
            String sql = " SELECT COUNT(1) , CATEGORY  FROM T_MESSAGE WHERE  READ_STATUS = '0' AND LANGUAGE_TYPE = ? AND CATEGORY IS NOT NULL GROUP BY CATEGORY ";
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(language)});
            while (cursor.moveToNext()) {
                long unreadCount = cursor.getLong(0);
                messages.put(cursor.getString(1), unreadCount);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return messages;
    }

    public void updateAllReadStatus(String readStatus) {

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Has no WHERE clause, so it affects every row in every language and category.
            db.execSQL(" UPDATE  T_MESSAGE SET READ_STATUS = ?", new Object[]{String.valueOf(readStatus)});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
