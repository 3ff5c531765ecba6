package renvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.filechooser.FileFilter;

import org.junit.BeforeClass;
import org.junit.Test;

public class DataTableJobs {

	static DataTable dt;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		dt = WordTest.dt;
	}

	@Test
	public void editedJapaneseWordsAreSavedSortedAndReloaded() throws Exception {
		File file = Dialogs.open("りんご\tapple", "いぬ\tdog", "book\t本");
		assertEquals("[[book, 本], [いぬ, dog], [りんご, apple]]", dt.dtm.getDataVector().toString());
		dt.dtm.setValueAt("ねこ", 0, 0);
		dt.dtm.setValueAt("cat", 0, 1);
		Dialogs.button(dt, "データの保存").doClick();
		assertEquals(Arrays.asList("ねこ\tcat", "いぬ\tdog", "りんご\tapple"), Files.readAllLines(file.toPath()));
		assertEquals("[[いぬ, dog], [ねこ, cat], [りんご, apple]]", dt.dtm.getDataVector().toString());
	}

	@Test
	public void directEditOpensTheChosenFileByItsFullPath() throws Exception {
		File file = Dialogs.open("cat\tねこ");
		Dialogs.assertOpensInNotepad(Dialogs.button(dt, "データ・ファイルを直に編集  (編集後にファイルの再読込が必要)"), file.getPath());
	}

	@Test
	public void sortedDataCheckOpensTheSortedCopy() throws Exception {
		Dialogs.open("dog\tいぬ", "cat\tねこ");
		Dialogs.assertOpensInNotepad(Dialogs.button(dt, "ソート・データの確認"), "./sortdata/sortdata.txt");
	}

	@Test
	public void helpOpensTheTableHelp() throws Exception {
		Dialogs.assertOpensInNotepad(Dialogs.button(dt, "ヘルプの表示"), "./document/datatable_help.txt");
	}

	@Test
	public void txtFilterShowsTxtFilesAndEveryFolder() throws Exception {
		FileFilter filter = dt.fc.getChoosableFileFilters()[1];
		assertEquals("Text Files (*.txt)", filter.getDescription());
		File sub = new File(Files.createTempDirectory("my.lists").toFile(), "sub");
		sub.mkdir();
		assertTrue(filter.accept(sub));
		assertTrue(filter.accept(new File(sub, "x.txt")));
		assertTrue(filter.accept(new File(sub, "X.TXT")));
		assertFalse(filter.accept(new File(sub, "x.csv")));
	}
}
