package com.garratro.billet.commonlib.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.garratro.billet.clientv2.HiltTestHost;
import com.garratro.billet.commonlib.AuthRig;
import com.garratro.billet.commonlib.R;
import com.garratro.billet.commonlib.authorize.LoginViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Layouts inflated through their binding classes: a dialog's view binding and a data binding with its view model. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final HiltTestHost activity = Robolectric.buildActivity(HiltTestHost.class).setup().get();

    @Test
    public void theDialogBindingFindsEveryViewItBinds() throws Exception {
        DialogCodeBinding binding = DialogCodeBinding.inflate(LayoutInflater.from(activity));
        int views = 0;
        for (Field f : DialogCodeBinding.class.getFields()) {
            if (!View.class.isAssignableFrom(f.getType())) continue;
            View view = (View) f.get(binding);
            assertNotNull(f.getName(), view);
            assertSame(f.getName(), view, binding.getRoot().findViewById(view.getId()));
            views++;
        }
        assertTrue(views >= 7);
    }

    @Test
    public void theDataBindingFollowsItsViewModel() throws Exception {
        AuthRig rig = new AuthRig();
        try {
            View root = LayoutInflater.from(activity).inflate(R.layout.fragment_login, null);
            LoginFragmentBindingImpl binding = new LoginFragmentBindingImpl(null, root);
            assertNotNull(binding.headerEntrance);
            assertSame(binding.editPassword, root.findViewById(R.id.edit_password));
            LoginViewModel vm = rig.loginViewModel();
            binding.setLifecycleOwner(activity);
            binding.setViewModel(vm);
            binding.executePendingBindings();
            assertTrue(binding.btnLogin.isEnabled());

            vm.getLoginButtonEnabled().setValue(false);
            HiltTestHost.idle();
            binding.executePendingBindings();
            assertFalse(binding.btnLogin.isEnabled());
        } finally {
            rig.stop();
        }
    }
}
