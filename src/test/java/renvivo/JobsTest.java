package renvivo;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;
import org.junit.runners.Suite.SuiteClasses;

/** プログラムは一つのJVMで一度だけ起動できるので、起動のテストを最初に走らせる。 */
@RunWith(Suite.class)
@SuiteClasses({ StartJob.class, WordTestJobs.class, DataTableJobs.class })
public class JobsTest {
}
