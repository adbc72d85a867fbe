/*
 * Robolectric tests check three things: that every generated R id resolves back to its own
 * resource type and name, that the manifest wires the expected application-level resources, and
 * that the launcher activity starts under the splash theme and then runs with AppTheme.
 */
package app.quavavo;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  Context app = RuntimeEnvironment.getApplication();

  @Test
  public void resources() throws Exception {
    Resources r = app.getResources();
    for (Class<?> c : R.class.getClasses())
      for (Field f : c.getFields()) {
        int id = f.getInt(null);
        // Each nested R class is named after its resource type, such as string or mipmap.
        assertEquals(c.getSimpleName(), r.getResourceTypeName(id));
        // R field names replace dots in resource names with underscores, so Theme.App.SplashScreen
        // becomes Theme_App_SplashScreen.
        assertEquals(f.getName(), r.getResourceEntryName(id).replace('.', '_'));
      }
    assertThrows(Resources.NotFoundException.class, () -> r.getResourceName(0x7f060000));
  }

  @Test
  public void manifest() {
    var i = app.getApplicationInfo();
    assertArrayEquals(
        new int[] {R.string.app_name, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, R.style.AppTheme, R.xml.network_security_config},
        new int[] {i.labelRes, i.icon, i.roundIconRes, i.theme, i.networkSecurityConfigRes});
  }

  @Test
  public void start() throws Exception {
    var i = app.getPackageManager().getLaunchIntentForPackage("app.quavavo");
    var info = app.getPackageManager().getActivityInfo(i.getComponent(), 0);
    assertEquals(MainActivity.class.getName(), info.name);
    // The manifest gives the activity the splash theme, so the next check shows that onCreate
    // replaced it with AppTheme.
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
    assertEquals(R.style.AppTheme, a.getThemeResId());
    TypedValue v = new TypedValue();
    a.getTheme().resolveAttribute(android.R.attr.windowBackground, v, true);
    // Passing true makes resolveAttribute follow references, so data holds the final color value
    // rather than a resource id.
    assertEquals(app.getColor(R.color.activityBackground), v.data);
  }
}
