package com.wl.orderwaiterkotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wl.orderwaiterkotlin.viewmodel.ChangeLoginPasswordViewModel;
import com.wl.orderwaiterkotlin.viewmodel.GetTableViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends StandInTest {
    @Test
    public void modelDeliversParsedBeanToViewModel() {
        GetTableViewModel vm = new GetTableViewModel();
        vm.getTables();
        waitFor(() -> vm.getBaseResultLiveData().getValue() != null);
        assertEquals("QUERYSTATUSSUCCESS", vm.getQueryStatusLiveData().getValue());
        assertEquals("一楼", vm.getBaseResultLiveData().getValue().get(0).getFloor());
        assertEquals("A01", vm.getBaseResultLiveData().getValue().get(0).getTable().get(0).getTableNo());
    }

    @Test
    public void failureDeliversErrorTextAndFailedStatus() {
        ChangeLoginPasswordViewModel vm = new ChangeLoginPasswordViewModel();
        vm.changeLoginPassword("1001", "wrong", "777777");
        waitFor(() -> vm.getErrorMsgLiveData().getValue() != null);
        assertEquals("QUERYSTATUSFAILED", vm.getQueryStatusLiveData().getValue());
        assertEquals("密码错误", vm.getErrorMsgLiveData().getValue());
        assertNull(vm.getBaseResultLiveData().getValue());
    }
}
