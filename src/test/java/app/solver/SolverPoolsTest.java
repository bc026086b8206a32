/*
 * Checks that both pools in SolverPools take 256 items, refuse a 257th, and give items back last
 * in first out, and that a pool of size zero is rejected.
 */
package app.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SolverPoolsTest {

    @Test
    public void poolsHold256AndPopLastInFirstOut() {
        SolverPools pools = new SolverPools();
        for (ObjectPool pool : new ObjectPool[] {pools.firstPool, pools.secondPool}) {
            for (int i = 0; i < 256; i++) {
                assertTrue(pool.push(i));
            }
            // The refused push returns false and leaves 0 through 255 in the pool, so the pops
            // yield 255 and then 254.
            assertFalse(pool.push(256));
            assertEquals(255, pool.pop());
            assertEquals(254, pool.pop());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void sizeZeroIsRejected() {
        new ObjectPool(0);
    }
}
