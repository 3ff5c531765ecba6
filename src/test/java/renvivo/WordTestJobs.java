package renvivo;

import org.junit.BeforeClass;
import org.junit.Test;

public class WordTestJobs {

	static WordTest fm;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		fm = Dialogs.frame();
	}

	@Test
	public void helpOpensTheReadmeAndTheTableHelp() throws Exception {
		Dialogs.assertOpensInNotepad(Dialogs.button(fm, "Readme.txt とヘルプの参照"), "./document/readme.txt", "./document/datatable_help.txt");
	}
}
