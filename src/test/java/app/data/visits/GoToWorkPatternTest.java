package app.data.visits;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoToWorkPatternTest {

    @Test
    public void aWorkPatternKeepsTheDayStateAndValueOfItsTransportationPatterns() {
        Bundle tuesday = new Bundle();
        tuesday.putInt("KEY_DAY_OF_WEEK", 2);
        tuesday.putInt("KEY_TRANSPORTATION_PATTERN_STATE", 1);
        tuesday.putFloat("KEY_TRANSPORTATION_PATTERN_VALUE", 0.75f);
        Bundle bundle = new Bundle();
        for (String key : new String[] {"LEAVE_HOME_TIME", "LEAVE_HOME_CONFIDENCE", "ARRIVE_WORK_TIME", "ARRIVE_WORK_CONFIDENCE"}) {
            bundle.putFloatArray("KEY_GO_TO_WORK_" + key, new float[7]);
        }
        ArrayList<Bundle> patterns = new ArrayList<>();
        patterns.add(tuesday);
        bundle.putParcelableArrayList("KEY_TRANSPORTATION_PATTERN_LIST", patterns);

        DayOfWeekPattern pattern = (DayOfWeekPattern) new GoToWorkPattern(bundle).transportationPatterns.get(0);

        assertEquals("DayOfWeekPattern{dayOfWeek=2, state=1, value=0.75}", pattern.toString());
    }
}
