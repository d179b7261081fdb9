/*
 * Tests LeanCloudRepository's order rules: which order states each tab lists for the mentee and
 * for the mentor, and how state changes store their reasons. OrderTestData.create() supplies the
 * orders. The first block runs as the user that create() leaves logged in, and OrderTestData.logIn
 * then switches to the mentor over the same stored orders. The helpers turn results into state
 * lists, so comparisons check both content and sequence.
 */
package com.dalvoto.hiqianbei.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.avos.avoscloud.AVQuery;
import com.dalvoto.hiqianbei.OrderTestData;
import com.dalvoto.hiqianbei.model.lean.Order;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order rules of LeanCloudRepository that the booking jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LeanCloudRepositoryOrdersTest {

    /**
     * A singleton, so both tests use the same repository object.
     */
    private final LeanCloudRepository repo = LeanCloudRepository.getInstance();

    /**
     * Keeps the result's order, so list equality also asserts how the repository sorts.
     */
    private static List<Integer> states(List<Order> orders) {
        List<Integer> states = new ArrayList<>();
        for (Order order : orders) {
            states.add(order.getState());
        }
        return states;
    }

    /**
     * Reads the order back from the store by objectId, so assertions see what was saved rather
     * than the object passed to the repository.
     */
    private static Order stored(Order order) throws Exception {
        return new AVQuery<Order>("Order").get(order.getObjectId());
    }

    /**
     * Builds a List<Integer> from the varargs, so equals can compare it with states() element by
     * element.
     */
    private static List<Integer> list(Integer... states) {
        List<Integer> list = new ArrayList<>();
        for (Integer state : states) {
            list.add(state);
        }
        return list;
    }

    @Test
    public void eachTabGetsItsStatesForBothRoles() throws Exception {
        OrderTestData data = OrderTestData.create();
        // One released order per state. The eight states split three per result tab: 110, 0 and
        // 100; 200 and 210; 300, 310 and 320.
        for (int state : new int[] {100, 0, 110, 210, 200, 300, 310, 320}) {
            data.order(state);
        }
        // A second state-0 order, saved with release false. The first tab holds only one 0, so
        // unreleased orders are not listed.
        Order unreleased = data.order(0);
        unreleased.put("release", false);
        unreleased.save();

        // the mentee: every own order, grouped 110, 0, 100 on the first tab and 200, 210 on the second
        assertEquals(list(110, 0, 100), states(repo.getMyOrders(0)));
        assertEquals(list(200, 210), states(repo.getMyOrders(1)));
        assertEquals(3, repo.getMyOrders(2).size());
        // The first row of tab 0 is the 110 order, which the mentee may not act on.
        assertFalse(repo.canHandleOrder(repo.getMyOrders(0).get(0)));
        // Tab indexes run 0 to 2; 3 gives null rather than an empty list.
        assertNull(repo.getMyOrders(3));
        // Of all the states, only 100 counts as pending for the mentee.
        assertEquals(list(100), states(repo.getPendingOrders()));

        // the mentor: on the first tab only the requests to answer
        OrderTestData.logIn(OrderTestData.MENTOR_PHONE);
        // The mentor's first tab drops the 0 and 100 orders and keeps only the 110 request.
        assertEquals(list(110), states(repo.getMyOrders(0)));
        assertTrue(repo.canHandleOrder(repo.getMyOrders(0).get(0)));
        assertEquals(list(200, 210), states(repo.getMyOrders(1)));
        assertEquals(3, repo.getMyOrders(2).size());
        assertTrue(repo.getPendingOrders().isEmpty());
    }

    @Test
    public void stateChangesKeepTheReasonOfRejectAndCancel() throws Exception {
        OrderTestData data = OrderTestData.create();
        // Three orders waiting at 110, so each of the three transitions starts from the same
        // state.
        Order rejected = data.order(110);
        Order cancelled = data.order(110);
        Order accepted = data.order(110);

        assertTrue(repo.updateOrderStateWithReason(rejected, 300, "时间安排不合适"));
        assertTrue(repo.updateOrderStateWithReason(cancelled, 310, "个人原因"));
        // Acceptance (200) takes a reason too, but the assertions below expect it to be stored
        // under neither reason field.
        assertTrue(repo.updateOrderStateWithReason(accepted, 200, "不会存下"));
        assertEquals("时间安排不合适", stored(rejected).getString("rejectReason"));
        assertEquals(300, stored(rejected).getState());
        assertEquals("个人原因", stored(cancelled).getString("cancelReason"));
        // Cancelling writes cancelReason only; rejectReason stays unset.
        assertNull(stored(cancelled).get("rejectReason"));
        assertNull(stored(accepted).get("rejectReason"));
        assertEquals(200, repo.getOrderState(accepted.getObjectId()));

        // An Order whose id is not in the store. The update reports false rather than throwing,
        // and a null order also gives false.
        Order gone = new Order();
        gone.setObjectId("missing0000000000000000");
        assertFalse(repo.updateOrderState(gone, 210));
        assertFalse(repo.updateOrderState(null, 210));
    }
}
