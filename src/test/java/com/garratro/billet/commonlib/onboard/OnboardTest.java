package com.garratro.billet.commonlib.onboard;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garratro.billet.clientv2.MainScreenRig;
import com.garratro.billet.commonlib.BilletApp;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.authorize.FragmentLogin;
import com.garratro.billet.commonlib.databinding.OnboardBinding;
import com.garratro.billet.commonlib.settings.data.config.RepoLoginDataImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * From the launcher, in the onboarding variant (its flag set): after the integrity
 * check the onboarding pages stand in place of the number screen; next, next, then sign in takes
 * a returning user (the number kept from an earlier sign-in) to the log-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardTest {
    private MainScreenRig rig;

    @Before
    public void start() throws Exception {
        rig = new MainScreenRig();
    }

    @After
    public void stop() {
        BilletApp.isOnboard = false;
        rig.stop();
    }

    /** Taps the control on the page the pager shows. */
    private static void tapOnPage(OnboardBinding onboard, int id) {
        RecyclerView pages = (RecyclerView) onboard.viewPager.getChildAt(0);
        for (int i = 0; i < 20; i++) MainScreenRig.idle();
        View page = pages.findViewHolderForAdapterPosition(onboard.viewPager.getCurrentItem()).itemView;
        assertTrue(MainScreenRig.tap(page.findViewById(id)));
    }

    @Test
    public void thePagesLeadAReturningUserToTheLogIn() throws Exception {
        new RepoLoginDataImpl(rig.app).setLogin(BackendServer.PHONE_LOGIN);
        rig.launch();
        BilletApp.isOnboard = true;
        rig.afterIntegrity();
        OnboardBinding onboard = DataBindingUtil.getBinding(rig.await(f -> f instanceof OnboardFragment).requireView());
        tapOnPage(onboard, R.id.btn_next);
        tapOnPage(onboard, R.id.btn_next);
        tapOnPage(onboard, R.id.btn_sign_in);
        rig.await(f -> f instanceof FragmentLogin);
    }
}
