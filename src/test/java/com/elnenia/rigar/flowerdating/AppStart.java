/*
 * Starts the app from its launcher entry against the local ShopServer, as a phone would, and
 * records what each screen shows. start asks the package manager for the activity the manifest
 * marks MAIN/LAUNCHER, builds it with that launch intent, taps its skip button and builds whatever
 * activity the click started. show prints the visible texts of a window and renders its decor view
 * into a PNG. The server and the host/port preferences come from AppTestBase's @Before, which must
 * run first.
 */
package com.elnenia.rigar.flowerdating;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): the shop server stand-in on a local port,
 * the app pointed at it through its host/port setting, then the manifest's launcher activity as a
 * phone starts it. Prints what each screen shows and saves screenshots under target/screenshots/.
 * "skip" taps the intro's skip button to reach the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("shop server stand-in at http://127.0.0.1:" + server.port() + "/huayue/");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity picks this package's MAIN/LAUNCHER activity; if none matched, info is
        // null and the next line throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(app, info.activityInfo.name);
        Activity first = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        show("start", first);
        first.findViewById(R.id.activity_introduce_skip).performClick();
        // getNextStartedActivity pops the intent the skip click recorded, so the main screen is
        // built with the extras the app actually sent.
        Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("品牌商家"));
        // The sleep gives background work time to finish. waitFor(() -> true) then idles the main
        // looper once, so whatever that work posted is handled before show captures the screen.
        Thread.sleep(1000);
        waitFor(() -> true);
        show("main", main);
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(root));
        // The bitmap takes the decor view's laid-out size; a window with zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        // mkdirs does nothing when the folder already exists, so a rerun overwrites the same
        // name.png.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshots/" + name + ".png");
    }
}
