/*
 * Walks the app's opening screens one after another: start builds each screen from the intent the
 * previous screen started. show prints the class name and texts of each screen and saves a
 * screenshot. collect walks the view tree depth first to gather the texts.
 */
package com.zenteto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenteto.stub.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not a test: Surefire's default pattern skips it): starts the backend stand-in,
 * launches the manifest's launcher activity under Robolectric, lets its timers run and follows
 * each screen it opens, printing the class and visible texts and writing a PNG of each under
 * target/screens/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Prints whatever Backend.start returns, before any screen is built.
        System.out.println("backend stand-in at " + Backend.start());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The loop stops after five screens, or as soon as a screen starts nothing.
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            // The class named in the intent's component is built with that same intent, so its
            // extras reach the screen. visible() attaches the window so the decor view is laid out
            // and can be drawn.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().visible().get();
            // Advancing the main looper clock by five seconds runs the tasks the screen posted or
            // delayed within that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            show(screen, activity);
            intent = shadowOf(activity).getNextStartedActivity();
            // A screen may start the next one from itself or through the application, so the
            // activity's shadow is checked first.
            if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void show(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + screen + ": " + activity.getClass().getName() + texts);
        // Math.max keeps both sides at least 1 pixel, because a root that was never laid out
        // reports 0 and createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // For example, screen 2 showing MainActivity is written as "2-MainActivity.png".
        File png = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + png.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children, so only
        // on-screen texts are printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text is appended with a " | " prefix, giving lines such as "SCREEN 1:
            // <class> | A | B".
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
