/*
 * Checks under Robolectric that the generated R constants match what the running app actually
 * loads. One test reads the application label and icon, then reflects over every nested R class to
 * confirm that each constant resolves to a resource of that type and name. It then inflates all
 * layouts, looks up every view id, reads window flags from two themes and parses the file_paths
 * XML.
 */
package com.ralbeto.ww2airattack;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

    @Test
    public void appLoadsEveryResourceOfR() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Program", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
        assertEquals(R.drawable.app_icon, app.getApplicationInfo().icon);
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), app.getResources().getResourceTypeName(id));
                // R field names use underscores where resource names have dots, so
                // Theme.AppInvite.Preview must match Theme_AppInvite_Preview.
                assertEquals(field.getName(), app.getResources().getResourceEntryName(id).replace('.', '_'));
            }
        }
        // All layouts share one parent, so each R.id must appear in at least one layout, or the
        // assertion fails with that field's name.
        FrameLayout layouts = new FrameLayout(app);
        for (Field field : R.layout.class.getFields()) {
            layouts.addView(LayoutInflater.from(app).inflate(field.getInt(null), null));
        }
        for (Field field : R.id.class.getFields()) {
            assertNotNull(field.getName(), layouts.findViewById(field.getInt(null)));
        }
        TypedArray unity = new ContextThemeWrapper(app, R.style.UnityThemeSelector).obtainStyledAttributes(
                new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
        assertTrue(unity.getBoolean(0, false) && unity.getBoolean(1, false));
        assertTrue(new ContextThemeWrapper(app, R.style.Theme_AppInvite_Preview).obtainStyledAttributes(
                new int[] {android.R.attr.windowIsFloating}).getBoolean(0, false));
        XmlResourceParser paths = app.getResources().getXml(R.xml.file_paths);
        // From the document start, three steps must land on a tag named files-path.
        paths.next();
        paths.nextTag();
        paths.nextTag();
        assertEquals("files-path", paths.getName());
    }
}
