/*
 * Sends taps on the traffic restriction search screen's controls to the activity's back handling.
 * The kind 0 branch and the default branch do the same thing, so the kind does not change the
 * result.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;

public final class TrafficSearchBackListener implements View.OnClickListener {
      public final int kind;

    /**
     * The activity whose onBackPressed every tap calls.
     */
    public final TrafficRestrictionSearchActivity activity;

      public TrafficSearchBackListener(TrafficRestrictionSearchActivity trafficRestrictionSearchActivity, int kind) {
          this.kind = kind;
          this.activity = trafficRestrictionSearchActivity;
    }

    @Override
    public final void onClick(View view) {
          switch (kind) {
              case 0:
                  int i = TrafficRestrictionSearchActivity.DEFAULT_CODE;
                  activity.onBackPressed();
                  break;
              default:
                  int i1 = TrafficRestrictionSearchActivity.DEFAULT_CODE;
                  activity.onBackPressed();
                  break;
          }
    }
}
