/*
 * Opens the chart screen, runs its pending main-looper work, then searches the window's view tree
 * for the title text and for the first LineChart. The chart must hold one data set of exactly
 * three points, (0,10), (1,15) and (2,10), compared with no tolerance.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import host.ProviderStart;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chart screen shows, under its title, the fuel control line of three points with its peak in the middle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelControlChartActivityTest {

    /**
     * Depth-first search that returns the first view of the given type, the starting view
     * included, or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * contentEquals compares characters with any CharSequence, so styled text such as a Spannable
     * still matches a plain string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheLineOfThreePointsUnderItsTitle() {
        FuelControlChartActivity screen = Robolectric.buildActivity(FuelControlChartActivity.class).setup().get();
        // Lets the work the activity posted during setup run before the chart is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("no chart title", shows(screen.getWindow().getDecorView(), "Gr\u00e1fico"));
        LineChart chart = find(screen.getWindow().getDecorView(), LineChart.class);
        assertNotNull("no chart", chart);
        LineData data = chart.getData();
        assertNotNull("the chart has no data", data);
        assertEquals(1, data.getDataSets().size());
        List<Entry> points = data.getDataSets().get(0).getValues();
        assertEquals(3, points.size());
        // Each pair is x then y; the middle y of 15 is the peak between the two 10s.
        float[][] expected = {{0f, 10f}, {1f, 15f}, {2f, 10f}};
        for (int i = 0; i < 3; i++) {
            // A delta of zero needs exact floats, which these small whole numbers are.
            assertEquals(expected[i][0], points.get(i).getX(), 0f);
            assertEquals(expected[i][1], points.get(i).getY(), 0f);
        }
    }
}
