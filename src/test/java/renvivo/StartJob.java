/*
 * Checks the first start: the unsorted pear, apple, grape list is shown sorted, the title carries
 * the file name, and the card opens on question 1 of 3, apple.
 */
package renvivo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartJob {

	@Test
	public void startLoadsTheChosenListSortedAndOpensQuestion1() throws Exception {
		Dialogs.start();
		DataTable dt = WordTest.dt;
		assertEquals("[[apple, red], [grape, purple], [pear, yellow]]", dt.dtm.getDataVector().toString());
		assertEquals("データ・テーブルの編集     [  start.txt  ]", dt.getTitle());
		assertEquals("問題", WordTest.dp.question_answer);
		assertEquals(1, WordTest.dp.mondai_num);
		assertEquals(3, WordTest.dp.mondai_su);
		assertEquals("apple", WordTest.dp.mondai);
	}
}
