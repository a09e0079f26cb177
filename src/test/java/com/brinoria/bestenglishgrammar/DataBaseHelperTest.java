package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void copiesTheBundledDatabaseOnFirstRunAndItsTablesAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataBaseHelper helper = new DataBaseHelper(context);
        helper.createDataBase();
        helper.openDataBase();
        assertTrue(context.getDatabasePath("englishgrammar.db").exists());

        Cursor pool = helper.getQry("select * from questiontable where topic_id='100' and rand_no='0' and qtype!='MF'");
        assertTrue(pool.getCount() >= 10);
        pool.close();
        Cursor daily = helper.getReadableDatabase().rawQuery("select dailycheck from dailytest where dailycheck='1'", null);
        assertEquals(1, daily.getCount());
        daily.close();
        helper.close();
    }

    @Test
    public void storesAPushMessageAndMarksItRead() throws Exception {
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        helper.insertGCM_Message("Tip", "Use 'an' before a vowel sound.", "12/12/2026", "s", "0", 42);

        Cursor row = helper.getQry("select * from gcm_data order by id desc");
        assertTrue(row.moveToFirst());
        assertEquals("Tip", row.getString(1));
        assertEquals(0, row.getInt(5));
        assertEquals(42, row.getInt(6));
        int id = row.getInt(0);
        row.close();

        helper.update_byNotificationId(id);
        Cursor read = helper.getQry("select isRead from GCM_Data where id=" + id);
        assertTrue(read.moveToFirst());
        assertEquals(1, read.getInt(0));
        read.close();
        helper.close();
    }
}
