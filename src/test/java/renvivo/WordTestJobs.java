/*
 * Exercises the quiz window's buttons, menu items and automatic mode against lists loaded into the
 * shared table, reading the card state from WordTest.dp. Each list is opened through the table and
 * then given time for the one-second background check to restart the quiz at question 1.
 */
package renvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.stream.IntStream;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class WordTestJobs {

	static WordTest fm;

	@BeforeClass
	public static void start() throws Exception {
		Dialogs.start();
		fm = Dialogs.frame();
	}

	// 単語リストを開き、テスト画面が問題 1 からやり直すまで待つ
	static void open(String... lines) throws Exception {
		Dialogs.open(lines);
		Dialogs.settle();
	}

	// カードの [ラベル 番号] と語
	static String card() {
		return WordTest.dp.question_answer + " " + WordTest.dp.mondai_num + " " + WordTest.dp.mondai;
	}

	@Test
	public void testButtonsShowTheAnswerThenTheNextQuestionAndFinishStays() throws Exception {
		open("dog\tいぬ", "cat\tねこ");
		// The list is sorted, so cat comes first; going past the last question shows number 3, one
		// more than the count, with Finish, and further answer clicks keep it there.
		assertEquals("問題 1 cat", card());
		Dialogs.click(WordTest.test1_bt);
		assertEquals("正解 1 ねこ", card());
		Dialogs.click(WordTest.test2_bt);
		assertEquals("問題 2 dog", card());
		Dialogs.click(WordTest.test2_bt);
		Dialogs.click(WordTest.test1_bt);
		assertEquals("正解 3 Finish！", card());
		Dialogs.click(WordTest.test1_bt);
		assertEquals("正解 3 Finish！", card());
	}

	@Test
	public void jumpsMoveByTheirStepClampAtQuestion1AndFinishPastTheEnd() throws Exception {
		// Question n shows q(n-1) as three digits; backward jumps stop at question 1, while a
		// forward jump past 170 goes to 201 with Finish, and each failure is labelled with the
		// button's text.
		open(IntStream.range(0, 170).mapToObj(i -> String.format("q%03d\ta%03d", i, i)).toArray(String[]::new));
		Object[][] steps = { { WordTest.next100_bt, "問題 101 q100" }, { WordTest.next50_bt, "問題 151 q150" },
				{ WordTest.next10_bt, "問題 161 q160" }, { WordTest.next1_bt, "問題 162 q161" },
				{ WordTest.back100_bt, "問題 62 q061" }, { WordTest.back50_bt, "問題 12 q011" },
				{ WordTest.back10_bt, "問題 2 q001" }, { WordTest.back1_bt, "問題 1 q000" },
				{ WordTest.back1_bt, "問題 1 q000" }, { WordTest.back100_bt, "問題 1 q000" },
				{ WordTest.next100_bt, "問題 101 q100" }, { WordTest.next100_bt, "問題 201 Finish！" },
				{ WordTest.first_bt, "問題 1 q000" } };
		for (Object[] step : steps) {
			Dialogs.click((JButton) step[0]);
			assertEquals(((JButton) step[0]).getText(), step[1], card());
		}
	}

	@Test
	public void automaticTestStartedTwiceStepsEverySecondAfterThreeAndStandsStillAfterStop() throws Exception {
		open("dog\tいぬ", "cat\tねこ", "ant\tあり");
		Dialogs.click(fm, "自動テスト開始 (1秒毎)");
		Dialogs.click(fm, "自動テスト開始 (1秒毎)");
		// Starting twice must not speed it up: at 2.5 s it is still on question 1, and by 4.5 s it
		// has moved only one step.
		Dialogs.pause(2500);
		assertEquals("問題 1 ant", card());
		Dialogs.pause(2000);
		assertEquals("問題 2 cat", card());
		Dialogs.click(fm, "自動テスト停止");
		// The half second lets any step already under way finish before the card is recorded.
		Dialogs.pause(500);
		String stopped = card();
		Dialogs.pause(2000);
		assertEquals(stopped, card());
	}

	@Test
	public void changingTheFirstCellOrTheRowCountRestartsAtQuestion1() throws Exception {
		open("dog\tいぬ", "cat\tねこ");
		Dialogs.click(WordTest.test1_bt);
		Dialogs.click(WordTest.test1_bt);
		SwingUtilities.invokeAndWait(() -> WordTest.dt.tb.setValueAt("bird", 0, 0));
		Dialogs.settle();
		assertEquals("問題 1 bird", card());
		Dialogs.click(WordTest.test1_bt);
		Dialogs.click(WordTest.test1_bt);
		// With the selection cleared, the add appends a row, so the restart comes from the row
		// count alone, now 3.
		SwingUtilities.invokeAndWait(WordTest.dt.tb::clearSelection);
		Dialogs.click(WordTest.dt, "行の追加");
		Dialogs.settle();
		assertEquals("問題 1 bird", card());
		assertEquals(3, WordTest.dp.mondai_su);
	}

	@Test
	public void tableMenuHidesAndShowsTheTable() throws Exception {
		Dialogs.click(fm, "データ・テーブルを隠す");
		assertFalse(WordTest.dt.isVisible());
		Dialogs.click(fm, "データ・テーブルの表示と編集");
		assertTrue(WordTest.dt.isVisible());
	}

	@Test
	public void helpOpensTheReadmeAndTheTableHelp() throws Exception {
		Dialogs.assertOpensInNotepad(Dialogs.button(fm, "Readme.txt とヘルプの参照"), "./document/readme.txt", "./document/datatable_help.txt");
	}

	@Test
	public void versionInformationShowsInBothWindows() throws Exception {
		CompletableFuture<String> shown = Dialogs.closeMessageDialog();
		Dialogs.click(fm, "バージョン情報");
		// (?s) lets .* cross the newline between the title and the message.
		assertTrue(shown.get(), shown.get().matches("(?s)バージョン情報\n.*version 2.0.0.*"));
		shown = Dialogs.closeMessageDialog();
		Dialogs.click(WordTest.dt, "バージョン情報");
		assertTrue(shown.get(), shown.get().matches("(?s)バージョン情報\n.*version 2.0.0.*"));
	}
}
