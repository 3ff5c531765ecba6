/*
 * Shows a two-column table of tab-separated lines from a chosen text file, and lets the user edit,
 * add, remove, save and back up its rows. Loading and saving share one route: sortLines reads the
 * data file, sorts its lines and writes them to ./sortdata/sortdata.txt, and loadTableData then
 * refills the table model from that sorted copy. deleteOverColRow then trims the model using the
 * row counts saved before and after the load. The menu items and the buttons share the model, the
 * file chooser and the current data file path.
 */
package renvivo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

public class DataTable extends JFrame implements ActionListener {		

	// テーブルモデル用の一次元配列
	Object[] data = new Object[2]; // 2は列数

	// テーブル部品テーブル用部品
	DefaultTableModel dtm;
	/**
	 * The table has an automatic row sorter, so after a header click its view row numbers differ
	 * from the model's; the row buttons convert them before they change the model.
	 */
	JTable tb;

	// 各列のヘッダーに付ける名前
	Object[] columnNames = { "問題                        (ソート)", "解答                         (ソート)" };

	// ファイルから読み出した行数
	int line_number;

	// ファイル選択部品
	JFileChooser fc;

	// JFileChooser部品で選択したデータファイルの情報を格納する変数
	String dataFileName = null;	// ファイル名のみ
	/**
	 * Stays null until a file loads without error; the editor menu item and the save button both
	 * use it.
	 */
	File dataFilePath = null;	// ファイルのフルパス

	/**
	 * Taken at the start of selectDataFile, before the load replaces the rows, so deleteOverColRow
	 * can compare it with newRowNum.
	 */
	int currentRowNum = 0;	// 変更前の現在のテーブルの行数を格納
	/**
	 * Set by sortLines to the number of lines in the file just sorted.
	 */
	int newRowNum = 0;


	// 初期化
	public DataTable() {

		// テーブルの位置を決める
		this.setBounds(0, 0, 500, 400);
		// Closing the window only hides it; the "dtHide" menu item does the same.
		this.setDefaultCloseOperation(HIDE_ON_CLOSE);
		this.setResizable(true);

		this.setIconImage(Toolkit.getDefaultToolkit().getImage("./image/icon2.png"));

		// ルックアンドフィールを設定する
		try {
			// If this look and feel can't be loaded, the stack trace is printed and the default
			// look stays.
			UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// テーブル部品のテーブル部品の表示
		dtm = new DefaultTableModel(columnNames, line_number);
		// line_number is still zero here, so the model starts with the two named columns and no
		// rows.
		tb = new JTable(dtm);

		// ソート機能を有効にする
		tb.setAutoCreateRowSorter(true);
		tb.setForeground(Color.black);
		tb.setSelectionBackground(Color.orange);

		// スクロールバー
		this.getContentPane().add(new JScrollPane(tb));

		// ボタン部品を下端に配置する
		this.getContentPane().add(new ButtonPanel(), BorderLayout.SOUTH);

		// 1. テーブルウィンドウに、メニューバーを追加する
		JMenuBar menuBar = new JMenuBar();

		// 2. メニュー部品の作成
		JMenu menu1 = new JMenu("データ");
		JMenu menu2 = new JMenu("ヘルプ");
		JMenu menu3 = new JMenu("データ・テーブルを隠す");

		// 3. メニュー項目の作成
		JMenuItem selectData = new JMenuItem("別のデータ・ファイルを開く");
		JMenuItem editData = new JMenuItem("データ・ファイルを直に編集  (編集後にファイルの再読込が必要)");
		JMenuItem sortData = new JMenuItem("ソート・データの確認");
		JMenuItem readMe = new JMenuItem("ヘルプの表示");
		JMenuItem verInfo = new JMenuItem("バージョン情報");
		JMenuItem dtHide = new JMenuItem("テータ・テーブルを隠す");

		selectData.addActionListener(this);
		editData.addActionListener(this);
		sortData.addActionListener(this);
		readMe.addActionListener(this);
		verInfo.addActionListener(this);
		dtHide.addActionListener(this);

		// 4. メニューバーをフレームに付加する, メニュー画面を付加する
		this.getRootPane().setJMenuBar(menuBar);
		menuBar.add(menu1);
		menuBar.add(menu2);
		menuBar.add(menu3);

		menu1.add(selectData);
		menu1.add(editData);
		menu1.add(sortData);

		menu2.add(readMe);
		menu2.add(verInfo);

		menu3.add(dtHide);

		// 5. イベント処理を決定する
		selectData.setActionCommand("selectData");
		editData.setActionCommand("editData");
		sortData.setActionCommand("sortData");
		readMe.setActionCommand("readMe");
		verInfo.setActionCommand("verInfo");
		dtHide.setActionCommand("dtHide");


		//ファイル選択部品インスタンスの生成
		fc = new JFileChooser(".");
		//filterの設定
		fc.addChoosableFileFilter(new filter1());


		// 起動時にファイル選択処理をする
		selectDataFile();

		// selectDataFile runs first, and its open dialog is modal, so the frame appears only after
		// the user chooses; after a cancel it shows an empty table.
		this.setVisible(true);
	}

	//filterの為のクラス
	class filter1 extends FileFilter{
		//選択可能ファイルの設定
		public boolean accept(File file)
		{
			String ext = "";
			//ファイルの拡張子を取得する
			if(file.getName().lastIndexOf('.') > 0){
				// For "words.TXT" the part after the last dot is lower-cased to "txt" and
				// accepted; for ".list" the dot is at index 0, so ext stays empty.
				ext = file.getName().substring(file.getName().lastIndexOf('.')+1).toLowerCase();
			}
			//拡張子が選択可能な拡張子であればtrueを、そうでなければfalseを返す。
			if(ext!=""){
				return (ext.equals("txt"));
			}else{
				// Names with no extension are shown only if they are directories, so the user can
				// browse into folders.
				return file.isDirectory();
			}
		}
		//拡張子の説明
		public String getDescription(){
			return "Text Files (*.txt)";
		}
	}


	// データファイル選択処理メソッド
	// データファイルを選択して読み出す処理
	public void selectDataFile() {

		// カレントの行数を一時数値として保存
		currentRowNum = dtm.getRowCount();
		System.out.println("currentRowNum = " + currentRowNum);

		fc.setDialogTitle("テーブルにロードするデータ・ファイルを選択して開く");
		// Shows the dialog modally and returns the user's choice as one of the JFileChooser
		// options checked below.
		int result = fc.showOpenDialog(DataTable.this);	// ファイル選択画面ウインドウを表示する

		//出力ファイル選択画面でのstatusを取得する
		if(result == JFileChooser.APPROVE_OPTION){
			File directoryName = fc.getCurrentDirectory();	// ファイルフォルダ名取得

			System.out.println("directoryName = " + directoryName);

			File filePath = fc.getSelectedFile();	// ファイルパス名取得

			System.out.println("filePath = " + filePath);

			try {
				// Order matters: sortLines writes ./sortdata/sortdata.txt and counts its lines, and
				// loadTableData then rebuilds the rows from that sorted file, not the chosen one.
				sortLines(filePath);
				loadTableData(filePath);	// テーブルデータ読み込みを実行する

				// Cuts the table back to two columns when the new file has fewer lines than the old
				// table had rows; loadTableData has already rebuilt the rows from the new file.
				deleteOverColRow();

				// 格納変数 (読み込めたファイルだけを保存先にする)
				dataFilePath = filePath;	// ファイルのフルパス名格納
				dataFileName = filePath.getName();	// ファイル名格納

				// 動作チェック用
				System.out.println("dataFileName = " + dataFileName);

				// 動作チェック用
				System.out.println("current=" + currentRowNum);

				// テーブル上端に表示するファイル名を変更する
				setTitle("データ・テーブルの編集     [  "+ dataFileName +"  ]");

			} catch (Exception e) {
				// A failure in sortLines, such as a missing ./sortdata directory, lands here
				// before the title or dataFilePath change.
				showError(e);
			}
		}else if (result == JFileChooser.CANCEL_OPTION){
			System.out.println("取消し");
		}else if (result == JFileChooser.ERROR_OPTION){
			System.out.println("エラー発生");
		}
	}



	// テキストファイルの編集モード処理メソッド
	// データファイルをテキスト編集ソフトで開く処理
	public void openDataFile() {

		String str = "notepad.exe " + dataFilePath;
		Runtime rt = Runtime.getRuntime();
		try {
			// The editor starts as a separate process and this call returns at once; the table
			// changes only when the file is opened again through selectDataFile.
			rt.exec(str);	// コマンド実行

		} catch (Exception e) {
			showError(e);
		}
	}


	// ソート後データファイルをテキスト編集ソフトで開く処理
	public void openSortFile() {

		String str = "notepad.exe ./sortdata/sortdata.txt";
		Runtime rt = Runtime.getRuntime();
		try {
			rt.exec(str);	// コマンド実行

		} catch (Exception e) {
			showError(e);
		}
	}


	// ヘルプ・ファイルを開く処理
	public void openHelp() {
		String str = "notepad.exe ./document/datatable_help.txt";
		Runtime rt = Runtime.getRuntime();
		try {
			rt.exec(str);	// コマンド実行

		} catch (Exception e) {
			showError(e);
		}
	}

	// バージョン情報を表示する
	public void openVerInfo() {
		String title = "バージョン情報";
		String message = "THE DIGITAL WORD BOOK DATA TABLE"+ "\n"+
						"version 2.0.0"+ "\n"+
						"Date   : 2010.01.29"+ "\n"+
						"Author: Taro Example"+ "\n"+
						"taro@mail.example";
		int dialogType = JOptionPane.INFORMATION_MESSAGE;
		// With a null parent the dialog has no owner frame.
		JOptionPane.showMessageDialog(null,message,title,dialogType);
	}


	// 失敗を利用者に知らせる
	public void showError(Exception e) {
		JOptionPane.showMessageDialog(null, e.getMessage(), "エラー", JOptionPane.ERROR_MESSAGE);
	}


	//ActionListenerインタフェースに定義された抽象メソッド
	public void actionPerformed(ActionEvent evt) {
		//データファイルを選択する
		if(evt.getActionCommand() == "selectData") selectDataFile();
		//テキストファイルを編集する
		if(evt.getActionCommand() == "editData") openDataFile();
		//ソートしたデータを確認する
		if(evt.getActionCommand() == "sortData") openSortFile();
		//ヘルプを表示する
		if(evt.getActionCommand() == "readMe") openHelp();
		//バージョン情報を表示する
		if(evt.getActionCommand() == "verInfo") openVerInfo();
		//データテーブルを隠す
		if(evt.getActionCommand() == "dtHide") setVisible(false);
	}


	// ソート処理メソッド

	public void sortLines(File dataFile) throws IOException {

		// データファイルのオープンと読出し
		BufferedReader br = new BufferedReader(new FileReader(dataFile));
		// Every line of the file is kept, blank ones too, read with the platform charset.
		Vector v = new Vector();

		String s;

		while((s = br.readLine()) != null) {
			v.addElement(s);
		}

		br.close();

		// ベクトルを文字列の配列に変換
		String[] lines = new String[v.size()];

		v.copyInto(lines);

		// Natural String order compares character codes, so "B\tx" sorts before "a\ty", and the
		// whole line, answer included, decides the order.
		Arrays.sort(lines);	// ソート実行
		// Also the starting count that the row buttons then raise or lower.
		line_number = lines.length;			// 行数を格納


		// 以下、ソート後のデータをソート用データファイルに書き出す

		try {
			// The path is relative to the working directory; its sortdata folder must already
			// exist, and any earlier sorted copy is replaced.
			FileOutputStream fos = new FileOutputStream("./sortdata/sortdata.txt");	// 編集後のデータを書き出すファイル
			// The sorted copy is written in the platform charset, as every other read and write
			// here, with CRLF line ends.
			OutputStreamWriter osw = new OutputStreamWriter(fos);	// 文字コードを指定するためのオブジェクト
			BufferedWriter bw = new BufferedWriter(osw);

			String msg = "\r\n";	// Windows用の改行記号

			for(int i = 0; i < lines.length; i++) {
				bw.write(lines[i]);
				bw.write(msg);
			}

			// ここが終了しないとファイルが完成しない点に注意
			bw.close();
			osw.close();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown so the caller's error dialog reports it.
			throw e;
		}

		newRowNum = line_number;	// ファイルの問題数をnewRowNumに格納
		System.out.println("newRowNum = " + newRowNum);
	}

	// テーブル・データ書き込み処理メソッド
	public void loadTableData(File dataFile) {

		// タブ文字区切りの一行からの情報(String)をテーブル部品の配列にセットしていく

		// 正規表現パターンの作成
		Pattern pattern = Pattern.compile("\t");

		try {
			BufferedReader reader = new BufferedReader(new FileReader("./sortdata/sortdata.txt"));	// ソート後のデータファイル
			String line = null;
			int row = 0;
			// Clearing first means rows from the previous file never survive, whatever its length.
			dtm.setRowCount(0);	// 前のデータの行を残さない

			while((line = reader.readLine()) != null) {

				// Pattern.split drops trailing empty fields, so "q\t" gives one item, while an
				// empty line gives one empty item.
				String[] items = pattern.split(line);	// 一行分ごとに分ける
				// Rows grow one at a time, so the model's row count always equals the number of
				// lines read so far.
				dtm.setRowCount(row +1);	// 読み込んでいく項目の行数をセットする

				for(int column = 0; column < items.length; column++) {

					if(dtm.getColumnCount() <= column){
						// A line with more tab fields than the table has columns adds columns;
						// shorter lines leave their extra cells null.
						dtm.setColumnCount(column +1);	// 読み込んでいく項目の列数をセットする
					}

					// テーブルモデル部品にソートしたデータの項目の配列の文字列を設定する
					dtm.setValueAt(items[column], row, column);

				}
				row++;
			}
			reader.close();

		} catch (IOException e) {
			// The error is only printed, so the table may hold just the lines read before it.
			e.printStackTrace();
		}
	}


	// 読み込み後、続けて行を削除する処理
	public void deleteOverColRow() {

		if(newRowNum < currentRowNum){
			dtm.setColumnCount(2);
			dtm.setRowCount(newRowNum);

		}else{
			return;
		}
	}


	// テーブル部品のデータを書き込み処理メソッド
	public void writeTableData(File dataFile) throws IOException {
		try {
			FileWriter fw = new FileWriter(dataFile);

			for(int row=0;row<dtm.getRowCount();row++){
				// Only the first two columns are written; any extra columns made by loadTableData
				// are dropped from the saved file.
				for(int column=0;column<2;column++){

					if(column==0){
						// Empty cells, such as those from "行の追加", are written as "" so each line
						// still has its tab and can be loaded again.
						fw.write(Objects.toString(dtm.getValueAt(row, column), "")+"\t");
					}else{
						// 改行考慮
						fw.write(Objects.toString(dtm.getValueAt(row, column), "")+"\r\n");
					}
				}
			}
			fw.close();
		}catch(Exception e){
			System.out.println(e);
			// Rethrown after printing, so the save button shows the error and skips re-sorting.
			throw e;
		}
	}


	// ButtonPanel クラスは、注目すべきボタンを表示して、そのボタンのイベントを処理する。
	class ButtonPanel extends JPanel implements ActionListener {

		// ボタン用部品の設定・表示
		JButton bt1 = new JButton("データの保存");
	    JButton bt2 = new JButton("データのバックアップ");
	    JButton bt3 = new JButton("行の追加");
	    JButton bt4 = new JButton("行の削除");


	    // 各ボタンをJPanelに付け加えて、イベントハンドラを登録
	    public ButtonPanel() {
	    	add(bt1);
	    	add(bt2);
	        add(bt3);
	        add(bt4);

	        bt1.addActionListener(this);
	        bt2.addActionListener(this);
	        bt3.addActionListener(this);
	        bt4.addActionListener(this);

	        // JPanelの色
	    	setBackground(new Color(6, 92, 165));
	    }



	    // 各ボタンの処理割り当て
	    public void actionPerformed(ActionEvent evt) {

	    	// データの保存ボタン処理
			if (evt.getSource() == bt1) {

				// Saving writes the table, then sorts that same file and reloads the table, so
				// after a save the rows show in sorted order. If no file has been loaded, the
				// write fails and an error dialog appears.
				try {
					System.out.println(dataFilePath);
					// テーブルモデルに記述したデータのファイルへの書き込み
					writeTableData(dataFilePath);
					sortLines(dataFilePath);
					loadTableData(dataFilePath);

				} catch (Exception e) {
					showError(e);
				}
			}


			// データのバックアップボタン処理
			if (evt.getSource() == bt2) {

				// ファイル選択画面ウインドウを表示する
				int result = fc.showSaveDialog(DataTable.this);

				//出力ファイル選択画面でのstatusを取得する
				if(result == JFileChooser.APPROVE_OPTION){
					// The backup goes to any file the user picks; dataFilePath and the table stay
					// unchanged.
					File fileName = fc.getSelectedFile();

					try {
						FileWriter fw = new FileWriter(fileName);

						for(int row=0;row<dtm.getRowCount();row++){
							for(int column=0;column<2;column++){

								if(column==0){
									// Uses a comma, not the tab that loadTableData splits on, so a
									// backup reloaded as data shows each line in one column.
									fw.write(Objects.toString(dtm.getValueAt(row, column), "")+",");
								}else{
									// 改行考慮
									fw.write(Objects.toString(dtm.getValueAt(row, column), "")+"\r\n");
								}
							}
						}
						fw.close();
					}catch(Exception e){
						System.out.println(e);
						showError(e);
					}
				}else if (result == JFileChooser.CANCEL_OPTION){
					System.out.println("キャンセルされました");
				}else if (result == JFileChooser.ERROR_OPTION){
					System.out.println("エラー又は取消しがありました");
				}
			}



			// 行の追加ボタン処理
			if (evt.getSource() == bt3) {

				// 選択された行の取得
				int[] index = tb.getSelectedRows();

				// 選択された行の指定した数だけ行を追加する
				if (index != null && index.length > 0) {

					// ソート表示中でも正しい行を扱えるようモデルの行番号に変換し、後ろの行から処理する
					for (int i = 0; i < index.length; i++) {
						// Maps the selected view rows to model rows, so the right rows change
						// while a column sort is showing.
						index[i] = tb.convertRowIndexToModel(index[i]);
					}
					Arrays.sort(index);

					// Inserting from the highest index down keeps lower indices valid: with rows 2
					// and 5 selected, a row goes in at 5, then at 2. Going upward, the first
					// insert would move old row 5 to 6.
					for (int i = index.length - 1; i >= 0; i--) {
						// 選択された行の前に行を挿入する
						dtm.insertRow(index[i], data);

						// 行数増加を考慮
						line_number++;

					}
				}
				// 行が選択されない場合は末尾に1行追加する
				else {
					// The new row is built from data, whose two cells are null, so it shows empty
					// and saves as a tab alone.
					dtm.addRow(data);
				}
			}



			// 行の削除ボタン処理
			if (evt.getSource() == bt4) {

				// 選択された行の取得
				int[] index = tb.getSelectedRows();

				if (index != null && index.length > 0) {

					// ソート表示中でも正しい行を扱えるようモデルの行番号に変換し、後ろの行から削除する
					for (int i = 0; i < index.length; i++) {
						index[i] = tb.convertRowIndexToModel(index[i]);
					}
					Arrays.sort(index);

					// Removing from the highest index down keeps the others valid: with rows 2 and
					// 5 selected, row 5 goes first, then row 2. Going upward, old row 5 would have
					// moved to 4 after the first removal.
					for (int i = index.length - 1; i >= 0; i--) {


					// 行の削除
					dtm.removeRow(index[i]);


					// 行数減少を考慮
					line_number--;

					}

				}
			}
		}
	}
}
