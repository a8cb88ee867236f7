package com.welsatix.app.jobs.messages;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welsatix.app.R;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MessagesProbeTest {
    @Test
    public void image() throws Exception {
        Activity home = App.login(StandIn.USER_V1);
        Activity chat = App.start(MessagesJobsTest.chatWith(home, 0));
        File f = new File(chat.getCacheDir(), "shop.jpg");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFFCC8800);
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        System.out.println("PROBE file " + f.length());
        App.click(chat, R.id.img_reply_layout_add);
        Intent pick = App.nextIntent(chat);
        System.out.println("PROBE pick " + pick);
        ArrayList<String> photos = new ArrayList<>();
        photos.add(f.getPath());
        App.result(chat, pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        for (int i = 0; i < 20; i++) App.settle();
        System.out.println("PROBE toast " + App.lastToast());
        System.out.println("PROBE media " + StandIn.rows("chat_media"));
    }
}
