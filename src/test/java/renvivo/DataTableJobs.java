/*
 * Drives the data-table window through its menu items, header clicks and dialogs, then checks the
 * table model, the files written and the windows shown. Every test shares the one table started by
 * Dialogs.start, so each test first resets the table's sort keys and selection on the event
 * dispatch thread. File and message dialogs are answered by helper threads, which must be set
 * going before the click that shows the dialog.
 */
package renvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.JTableHeader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DataTableJobs {

	static DataTable dt;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		dt = WordTest.dt;
	}

	@Before
	public void unsortedAndUnselected() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			dt.tb.getRowSorter().setSortKeys(null);
			dt.tb.clearSelection();
		});
	}

	// 列の見出しを利用者のようにクリックする
	static void clickHeader(int column) throws Exception {
		// Sends one left-button click 5 pixels inside the header cell, so the table's own header
		// handling toggles the sort as a user's click would.
		JTableHeader header = dt.tb.getTableHeader();
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = header.getHeaderRect(column);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void aShorterListLeavesNoStaleRowsOrColumnsAndAFailedOpenKeepsTheSavedFile() throws Exception {
		// The middle row's third field makes three columns; the shorter list must bring the count
		// back to two and sort its rows by the first column, d before e.
		Dialogs.open("c\tz", "b\ty\textra", "a\tx");
		assertEquals(3, dt.dtm.getColumnCount());
		File shorter = Dialogs.open("e\tv", "d\tw");
		assertEquals("[[d, w], [e, v]]", dt.dtm.getDataVector().toString());
		assertEquals(2, dt.dtm.getColumnCount());
		// Opening a missing file must show a dialog whose title starts with an error word and
		// leave dataFilePath on the last good file.
		CompletableFuture<String> shown = Dialogs.closeMessageDialog();
		Dialogs.answerFileDialog(new File(shorter.getParent(), "none.txt"));
		Dialogs.click(dt, "別のデータ・ファイルを開く");
		assertTrue(shown.get(), shown.get().startsWith("エラー"));
		assertEquals(shorter, dt.dataFilePath);
	}

	@Test
	public void hideMenuAndCloseBoxHideTheTable() throws Exception {
		Dialogs.click(dt, "テータ・テーブルを隠す");
		assertFalse(dt.isVisible());
		SwingUtilities.invokeAndWait(() -> {
			dt.setVisible(true);
			dt.dispatchEvent(new WindowEvent(dt, WindowEvent.WINDOW_CLOSING));
		});
		assertFalse(dt.isVisible());
		SwingUtilities.invokeAndWait(() -> dt.setVisible(true));
	}

	@Test
	public void editedJapaneseWordsAndAnEmptyRowAreSavedSortedAndReloaded() throws Exception {
		File file = Dialogs.open("りんご\tapple", "いぬ\tdog", "book\t本");
		assertEquals("[[book, 本], [いぬ, dog], [りんご, apple]]", dt.dtm.getDataVector().toString());
		Dialogs.click(dt, "行の追加");
		SwingUtilities.invokeAndWait(() -> {
			dt.tb.setValueAt("ねこ", 0, 0);
			dt.tb.setValueAt("cat", 0, 1);
		});
		Dialogs.click(dt, "データの保存");
		// Editing view row 0 replaced the book row, and the added row stays empty and is saved as
		// a lone tab; the file keeps the model's order, and the model then comes back sorted with
		// the empty row first.
		assertEquals(Arrays.asList("ねこ\tcat", "いぬ\tdog", "りんご\tapple", "\t"), Files.readAllLines(file.toPath()));
		assertEquals("[[null, null], [いぬ, dog], [ねこ, cat], [りんご, apple]]", dt.dtm.getDataVector().toString());
	}

	@Test
	public void directEditOpensTheChosenFileByItsFullPath() throws Exception {
		File file = Dialogs.open("cat\tねこ");
		// The temporary file's path is absolute, so the stub notepad is checked against the full
		// path.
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
		// Neither file needs to exist, so acceptance rests on the name ending, in either case, and
		// on sub being a directory.
		FileFilter filter = dt.fc.getChoosableFileFilters()[1];
		assertEquals("Text Files (*.txt)", filter.getDescription());
		File sub = new File(Files.createTempDirectory("my.lists").toFile(), "sub");
		sub.mkdir();
		assertTrue(filter.accept(sub));
		assertTrue(filter.accept(new File(sub, "x.txt")));
		assertTrue(filter.accept(new File(sub, "X.TXT")));
		assertFalse(filter.accept(new File(sub, "x.csv")));
	}

	@Test
	public void backupWritesTheRowsCommaSeparated() throws Exception {
		Dialogs.open("いぬ\tdog", "cat\tねこ");
		File backup = new File(Files.createTempDirectory("backup").toFile(), "backup.csv");
		Dialogs.answerFileDialog(backup);
		Dialogs.click(dt, "データのバックアップ");
		// Rows are written in the model's sorted order, with a comma in place of the tab.
		assertEquals(Arrays.asList("cat,ねこ", "いぬ,dog"), Files.readAllLines(backup.toPath()));
	}

	@Test
	public void addInsertsBeforeEachSelectedRowOfTheSortedViewOrAppends() throws Exception {
		Dialogs.open("a\t1", "b\t2", "c\t3");
		// Two clicks sort column 0 descending, so view rows 0 and 1 are c and b; an empty row goes
		// into the model just before each.
		clickHeader(0);
		clickHeader(0);
		SwingUtilities.invokeAndWait(() -> dt.tb.setRowSelectionInterval(0, 1));
		Dialogs.click(dt, "行の追加");
		assertEquals("[[a, 1], [null, null], [b, 2], [null, null], [c, 3]]", dt.dtm.getDataVector().toString());
		SwingUtilities.invokeAndWait(dt.tb::clearSelection);
		// With nothing selected the new row is appended at the end.
		Dialogs.click(dt, "行の追加");
		assertEquals("[[a, 1], [null, null], [b, 2], [null, null], [c, 3], [null, null]]", dt.dtm.getDataVector().toString());
	}

	@Test
	public void deleteRemovesTheSelectedRowsOfTheSortedViewAndNothingWithoutSelection() throws Exception {
		Dialogs.open("a\t1", "b\t2", "c\t3", "d\t4");
		// Without a selection this removes nothing.
		Dialogs.click(dt, "行の削除");
		assertEquals(4, dt.dtm.getRowCount());
		clickHeader(0);
		clickHeader(0);
		// In the descending view d, c, b, a, rows 0 and 2 are d and b, which leaves a and c.
		SwingUtilities.invokeAndWait(() -> {
			dt.tb.setRowSelectionInterval(0, 0);
			dt.tb.addRowSelectionInterval(2, 2);
		});
		Dialogs.click(dt, "行の削除");
		assertEquals("[[a, 1], [c, 3]]", dt.dtm.getDataVector().toString());
	}

	@Test
	public void headerClicksSortTheView() throws Exception {
		Dialogs.open("a\tz", "b\tx", "c\ty");
		// Column 1 holds z, x, y: the first click sorts ascending, so x's row b leads; the second
		// sorts descending, so z's row a leads.
		clickHeader(1);
		assertEquals("b", dt.tb.getValueAt(0, 0));
		clickHeader(1);
		assertEquals("a", dt.tb.getValueAt(0, 0));
	}
}
