/*
 * Drives the login screen, started by explicit intent. The seeded users reach their v2 or v1 home,
 * a wrong password keeps the user on the login screen, and a scanned QR code sets the customer
 * code field. The scan goes login → settings → scanner, picking a PNG of a generated code as the
 * photo. Each screen is then finished back into its caller, in the reverse of the order they were
 * opened.
 */
package com.welsatix.app.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welsatix.app.R;
import com.welsatix.app.activity.HomeActivity;
import com.welsatix.app.activity.my.LoginSetActivity;
import com.welsatix.app.activity.other.ScanQrActivity;
import com.welsatix.app.activitynew.HomePageActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The login screen, its settings screen, and the home each seeded user gets. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A new explicit intent for MainActivity is built on each call, so nothing set on one start
     * carries over to the next.
     */
    private static Intent loginScreen() {
        return new Intent(Intent.ACTION_MAIN).setClassName("com.welsatix.app", "com.welsatix.app.MainActivity");
    }

    @Test
    public void logsEachSeededUserIntoItsHomeAndRemembersTheCustomerCode() {
        // Each seeded user gets its own home class: USER_V2 a HomePageActivity, USER_V1 a
        // HomeActivity.
        assertTrue(App.login(StandIn.USER_V2) instanceof HomePageActivity);
        assertTrue(App.loginAs(StandIn.USER_V1) instanceof HomeActivity);

        Activity main = App.start(loginScreen());
        // After these logins, the customer code field edt3 already holds StandIn.DB.
        assertEquals(StandIn.DB, App.text(main, R.id.edt3));
        App.type(main, R.id.edt1, StandIn.USER_V2);
        App.type(main, R.id.edt2, "654321");
        App.click(main, R.id.btn_login);
        // The wrong password is reported in a dialog containing 密码错误. The loop then drains every
        // started intent and accepts only ones without a component, so no screen of the app may
        // have been opened.
        App.waitFor("the server's answer", () -> App.dialogTexts().contains("密码错误"));
        for (Intent started; (started = Shadows.shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull("only the platform's permission request", started.getComponent());
        }
    }

    /** The settings screen's scan hands the login QR code back; the login screen takes the customer code from it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginSettingsHandTheScannedCodeBackToTheLoginScreen() throws Exception {
        StandIn.start();
        Activity main = App.start(loginScreen());
        // A code of the form server:…,db:… sets edt3 to its server part; here
        // "server:dlove,db:sx_dlove" gives "dlove". The bare "dlove" after it has no such form, so
        // it shows the 二维码内容格式错误 toast and leaves edt3 as it was.
        scan(main, "server:dlove,db:sx_dlove");
        assertEquals("dlove", App.text(main, R.id.edt3));

        scan(main, "dlove");
        assertEquals("二维码内容格式错误", ShadowToast.getTextOfLatestToast());
        assertEquals("dlove", App.text(main, R.id.edt3));
    }

    /** 设置 → 扫描 → a photo of the code, through the settings screen back to the login screen. */
    private static void scan(Activity main, String code) throws Exception {
        App.clickText(main, "设置");
        Activity settings = App.next(main);
        assertTrue(settings instanceof LoginSetActivity);
        App.click(settings, R.id.ll_scan);
        Activity scanner = App.next(settings);
        assertTrue(scanner instanceof ScanQrActivity);
        App.click(scanner, R.id.tv_photo);
        App.pickPhotos(scanner, qrPicture(code));
        // The scanner is finished into settings first, then settings into main, unwinding the
        // screens in the order they were opened.
        App.finishInto(settings, scanner);
        App.finishInto(main, settings);
    }

    private static String qrPicture(String text) throws Exception {
        // The matrix and the bitmap are both 240×240 because every pixel (x, y) is read from the
        // matrix: set modules become black, the rest white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture is saved as a PNG in the app's cache dir, and its path is what pickPhotos
        // receives.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "login-qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
