/*
 * Helpers that start the program once, write word lists to fresh temporary folders, and answer its
 * modal dialogs from other threads as a user would. An answer must be started before the click
 * that opens the dialog, because click waits on the event dispatch thread until the handler
 * returns. Components are found by type and text in a depth-first walk, and each wait polls in 100
 * ms steps up to a limit, then fails the test.
 */
package renvivo;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * テスト用の補助: プログラムのモーダル・ダイアログに別スレッドから利用者のように答え、
 * ウインドウの中の部品を文字列で探す。
 */
class Dialogs {

	/**
	 * Guarded by the synchronized start, so main runs only once however many test classes call
	 * start.
	 */
	static boolean started;

	// プログラムを一度だけ起動する: 開始ダイアログで3行の未ソートの単語リストを選ぶ
	static synchronized void start() throws Exception {
		if (started) return;
		// The answer thread starts before main so that it can pick the file in the start dialog.
		answerFileDialog(list("start.txt", "pear\tyellow", "apple\tred", "grape\tpurple"));
		WordTest.main(new String[0]);
		started = true;
	}

	// 新しいフォルダに単語リスト(UTF-8, 一行に 問題<TAB>解答)を書く
	static File list(String name, String... lines) throws Exception {
		File file = new File(Files.createTempDirectory("list").toFile(), name);
		// Every line, the last included, ends with a newline.
		Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		return file;
	}

	// データ -> 別のデータ・ファイルを開く で単語リストを開く
	static File open(String... lines) throws Exception {
		File file = list("list.txt", lines);
		answerFileDialog(file);
		click(WordTest.dt, "別のデータ・ファイルを開く");
		return file;
	}

	// テスト画面のフレーム
	static WordTest frame() {
		for (Frame f : Frame.getFrames())
			if (f instanceof WordTest) return (WordTest) f;
		throw new AssertionError("テスト画面がない");
	}

	// 項目を押すと、メモ帳の代わり (stubs/notepad.exe) が各ファイルの名前と中身を notepad.log に残す
	static void assertOpensInNotepad(AbstractButton item, String... files) throws Exception {
		Path log = Paths.get("notepad.log");
		Files.deleteIfExists(log);
		click(item);
		for (String file : files) {
			// The expected entry is built from the file's current bytes, so it follows whatever
			// the files contain.
			String entry = "== " + file + "\n" + new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
			String logged = "";
			// Polls up to 50 times at 100 ms, about five seconds, because the stub writes its log
			// some time after the click.
			for (int i = 0; i < 50 && !logged.contains(entry); i++) {
				pause(100);
				logged = Files.exists(log) ? Files.readString(log) : "";
			}
			assertTrue(file, logged.contains(entry));
		}
	}

	// 次に表示されるファイル選択ダイアログでファイルを選んで承認する
	static void answerFileDialog(File file) {
		new Thread(() -> {
			JFileChooser fc = waitFor(JFileChooser.class);
			// Approving on the event dispatch thread closes the chooser, which lets the blocked
			// click return.
			SwingUtilities.invokeLater(() -> {
				fc.setSelectedFile(file);
				fc.approveSelection();
			});
		}).start();
	}

	// 次に表示されるメッセージ・ダイアログを閉じ、その題名と本文を返す
	static CompletableFuture<String> closeMessageDialog() {
		return CompletableFuture.supplyAsync(() -> {
			JOptionPane pane = waitFor(JOptionPane.class);
			String text = ((Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle() + "\n" + pane.getMessage();
			// Setting the value closes the option pane's dialog.
			SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
			return text;
		});
	}

	static <T extends Component> T waitFor(Class<T> type) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Only showing dialogs are searched, so hidden ones are skipped; 100 tries at 100
				// ms give about ten seconds.
				T found = w instanceof Dialog && w.isShowing() ? find(w, type, null) : null;
				if (found != null) return found;
			}
			pause(100);
		}
		throw new AssertionError(type.getSimpleName() + " が表示されない");
	}

	// 利用者のように、イベント・ディスパッチ・スレッドで押す
	static void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
	}

	static void click(Container c, String text) throws Exception {
		click(button(c, text));
	}

	// ボタンやメニュー項目を文字列で探す(メニューの中も探す)
	static AbstractButton button(Container c, String text) {
		AbstractButton found = find(c, AbstractButton.class, text);
		if (found == null) throw new AssertionError(text + " がない");
		return found;
	}

	static <T extends Component> T find(Container c, Class<T> type, String text) {
		// A JMenu keeps its items in its popup, so they are reached through getMenuComponents.
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : children) {
			// When text is given, the match is cast to AbstractButton, so text is only used with
			// button types; the first depth-first match wins.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
			T found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null) return found;
		}
		return null;
	}

	// 表の変化を SecondThread (1秒毎) が拾って最初の問題に戻るまで待つ
	static void settle() {
		pause(2500);
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// An interruption fails the test.
			throw new AssertionError(e);
		}
	}
}
