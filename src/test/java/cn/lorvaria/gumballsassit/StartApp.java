package cn.lorvaria.gumballsassit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not a test: starts the launcher activity as the manifest names
 * it, prints its texts and saves a picture of it; with -Dtap=label it also taps that tile and
 * prints the screen it opens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = show(launch, "start-screen.png");
		String tap = System.getProperty("tap");
		if (tap != null && tap.length() > 0) {
			ArrayList<View> tiles = new ArrayList<View>();
			screen.getWindow().getDecorView().findViewsWithText(tiles, tap, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
			tiles.get(0).performClick();
			waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
			Activity next = show(shadowOf(screen).getNextStartedActivity(), "tapped-screen.png");
			// the screen's data arrives from the API stand-in on the main looper
			for (int i = 0; i < 300; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			print(next);
		}
	}

	private Activity show(Intent intent, String png) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = start(screen, intent);
		print(activity);
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target", png);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: " + file.getAbsolutePath());
		return activity;
	}

	private static void print(Activity activity) {
		List<String> texts = texts(activity.getWindow().getDecorView());
		System.out.println(activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
	}
}
