package com.galvimex.andfluminense.fragment.club.squad;

import android.support.v4.app.FragmentActivity;
import com.galvimex.andfluminense.AppHost;
import com.galvimex.andfluminense.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TmpClubStatsProbeTest {
    @Test
    public void probe() {
        com.galvimex.replacement.ReplacementServer s = AppHost.server();
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ClubStatsPage.newInstance()).commitNow();
        AppHost.settle(3000);
        System.out.println("PROBE " + s.requests.stream().map(r -> r.host + r.path).collect(java.util.stream.Collectors.toList()));
        System.out.println("PROBE " + AppHost.texts(a.findViewById(R.id.list)));
        com.galvimex.andfluminense.bo.Player p = null;
        SquadPage sp = SquadPage.newInstance();
        a.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, sp).commitNow();
        AppHost.settle(3000);
        System.out.println("PROBE squadpage " + AppHost.texts(sp.getView()).size());
    }
}
