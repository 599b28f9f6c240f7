import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AutoDriverTest {
    // The running program's frame loop steps the chosen task until the task ends itself.
    @Test
    public void theFrameLoopRunsTheChosenTaskToItsEnd() throws Exception {
        MidletHarness.start();
        World.current = new World();
        World.current.arrive(74, 0);
        Base[] tasks = Base.tasks();
        Base.choose(tasks[tasks.length - 1]);
        assertTrue(MidletHarness.waitFor(new MidletHarness.Condition() {
            public boolean holds() {
                return Base.current() == null;
            }
        }, 5000L));
    }
}
