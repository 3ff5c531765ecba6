/*
 * Runs a flash-card window that shows the cells of dt.dtm one at a time in a Display panel, column
 * 0 and then column 1 of each row. The static row and column fields act as a shared cursor. Every
 * navigation button, and every repeating timer, changes them and then clicks test1_bt, whose
 * listener draws the cell and moves the cursor on. The constructor builds dp and starts a
 * SecondThread, which polls dt.dtm every second and restarts at row 0 when the table changes. main
 * constructs the frame first, then builds the buttons and menus and attaches their listeners.
 */
package renvivo;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Nearly all state is static, so the anonymous listeners, the inner Display and SecondThread all
 * read and write one cursor and one set of buttons.
 */
public class WordTest extends JFrame {

    /**
     * Created when the class loads, before any frame exists; every table read in this class goes
     * through dt.dtm.
     */
    static DataTable dt = new DataTable();
	
	static Display dp;
	
	static Toolkit toolkit;
	static Image img;
	/**
	 * row is a zero-based index into dt.dtm and is clamped only below at 0. column is 0 or 1 and
	 * picks which cell the next test1_bt click shows. The next buttons can push row past the last
	 * row, and the Finish branch of test1_bt handles that case.
	 */
	public static int row =0, column=0;
	
	
	/**
	 * Holds the Timer from the latest start item, which cancels the one it replaces; stoTest cancels
	 * whichever Timer this field holds when its delayed task runs.
	 */
	static Timer starttimer;
	
	/**
	 * Static so the timer tasks and the other listeners can call doClick on test1_bt.
	 */
	static JButton test1_bt,back1_bt,back10_bt,back50_bt,back100_bt;
	static JButton test2_bt,first_bt,next1_bt,next10_bt,next50_bt,next100_bt,exit_bt;
	
	
		
	public WordTest(){
		
		super("デジタル単語帳 ( DIGITAL THE WORD BOOK )");
		Container dp_ct = getContentPane();
		dp_ct.setBackground(new Color( 252, 253, 171 ));
	
		
		
		
		
		//テスト
		String question="問題";
		String hitoKoto1="もんだいだー！";
		String hitoKoto2="ガンバレッ！";
		
		// One-based number for display, so row 0 is shown as 1.
		int mondaiNu =row+1;
		Font mondaiNufon = new Font("ＭＳ Ｐゴシック", Font.BOLD, 30);
		Color mondaiNucol = new Color(239,95,151);
		int mondaiNuX=10;
		int mondaiNuY=40;
		
		int mondaiSu = dt.dtm.getRowCount();
		Font mondaiSufon = new Font("ＭＳ Ｐゴシック", Font.BOLD, 16);
		Color mondaiSucol = Color.gray;
		int mondaiSuX=560;
		int mondaiSuY=20;
		
		// Reads cell (0,0) before any click, so the first screen shows column 0 of row 0.
		Object monDai = dt.dtm.getValueAt(row, column);
		Font monDaifon = new Font("ＭＳ 明朝", Font.BOLD, 60);
		Color monDaicol = Color.black;
		int monDaiX=50;
		int monDaiY=160;
		
		Color backGround = new Color( 252, 253, 171 );
		
	
	    //DisplayContainer
		dp = new Display( question, hitoKoto1, hitoKoto2, mondaiNu, mondaiNufon, mondaiNucol, mondaiNuX, mondaiNuY,
						  mondaiSu, mondaiSufon, mondaiSucol, mondaiSuX, mondaiSuY, monDai, monDaifon, monDaicol, monDaiX, monDaiY, backGround);
		// The size matches the 1600x1200 fill in paintComponent. The position only takes effect
		// once main switches the content pane to a null layout.
		dp.setBounds( 0, 80, 1600, 1200 );
		dp_ct.add(dp);
		
				
		// Set to 1 because column 0 of row 0 is already on screen. The first test1_bt click
		// therefore goes to Kaitou and shows cell (0,1).
		column =1;
		
		
		toolkit = Toolkit.getDefaultToolkit();
		// Loads the initial picture into the shared static img; Mondai and Kaitou later replace
		// it.
		img = toolkit.getImage( "./image/image1.jpg" );
		
		
		// The thread starts itself in its constructor, so polling begins as soon as the frame
		// exists.
		new SecondThread();//SecondThread　の起動
				
	}
  	
		
	public static void main(String[] args){   // デバック用のメイン
				
		JFrame fm = new  WordTest();  //デバック用
	    fm.setBounds(300,300,700,400);
	    fm.setIconImage(Toolkit.getDefaultToolkit().getImage("./image/icon1.png"));
	    fm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
	    fm.addWindowListener(new WindowAdapter(){
	        public void windowClosed(WindowEvent e) { System.exit(0);}});
		
		try{
	  		// The look and feel is set after the frame is built, so updateComponentTreeUI is
	  		// needed to restyle the components that already exist. A failure only prints a stack
	  		// trace.
	  		UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel");
			SwingUtilities.updateComponentTreeUI( fm ); 
		}catch ( Exception e ) { e.printStackTrace(); }
		
		
		Container fm_ct = fm.getContentPane();
		// With a null layout, each panel sits only where setBounds puts it: bt_pn at (50,10) and
		// dp at (0,80).
		fm_ct.setLayout(null);
		
		
		JPanel bt_pn = new JPanel();
		// A 2x6 grid fills row by row. The first six buttons added form the top row (test1_bt to
		// test2_bt), and the last six form the bottom row (first_bt to exit_bt).
		bt_pn.setLayout(new GridLayout(2,6));
		bt_pn.setBackground(new Color(171,255,255));
		bt_pn.setBounds(50, 10, 600, 60);
		
		//ボタンの種類　作成
	    test1_bt = new JButton("テスト");//自動テスト
		back1_bt = new JButton("1 問 戻る");
		back10_bt = new JButton("10 問 戻る");
		back50_bt = new JButton("50 問 戻る");
		back100_bt = new JButton("100 問 戻る");
	    test2_bt = new JButton("テスト");//手動テスト
		first_bt = new JButton("最初から");//再生中のデータを最初から取り組み直す
		next1_bt = new JButton("1 問 進む");
		next10_bt = new JButton("10 問 進む");
		next50_bt = new JButton("50 問 進む");
		next100_bt = new JButton("100 問 進む");
		exit_bt = new JButton("終了");
				
		ButtonGroup bt_group = new ButtonGroup();
		bt_group.add(test1_bt);
		bt_group.add(back1_bt);
		bt_group.add(back10_bt);
		bt_group.add(back50_bt);
		bt_group.add(back100_bt);
		
		bt_group.add(test2_bt);
		bt_group.add(first_bt);
		bt_group.add(next1_bt);
		bt_group.add(next10_bt);
		bt_group.add(next50_bt);
		bt_group.add(next100_bt);
		bt_group.add(exit_bt);
		
		//ボタンの種類 パネルに追加
		bt_pn.add(test1_bt);
		bt_pn.add(back1_bt);
		bt_pn.add(back10_bt);
		bt_pn.add(back50_bt);
		bt_pn.add(back100_bt);
		
		bt_pn.add(test2_bt);
		bt_pn.add(first_bt);
		bt_pn.add(next1_bt);
		bt_pn.add(next10_bt);
		bt_pn.add(next50_bt);
		bt_pn.add(next100_bt);
		bt_pn.add(exit_bt);
		
		fm_ct.add(bt_pn);
		
		
		//メニューバーの種類
		JMenuBar menuBar = new JMenuBar();//MenuBar作成
		JMenu menu1 = new JMenu("自動テスト");
		JMenu menu2 = new JMenu("データ・テーブル");
		JMenu menu3 = new JMenu("ヘルプ");
		JMenu menu4 = new JMenu("終了");
		
		JMenuItem stoTest = new JMenuItem("自動テスト停止");
		JMenuItem staTest1 = new JMenuItem("自動テスト開始 (1秒毎)");
		JMenuItem staTest2 = new JMenuItem("自動テスト開始 (2秒毎)");
		JMenuItem staTest3 = new JMenuItem("自動テスト開始 (3秒毎)");
		JMenuItem staTest4 = new JMenuItem("自動テスト開始 (4秒毎)");
		JMenuItem staTest5 = new JMenuItem("自動テスト開始 (5秒毎)");
		JMenuItem staTest6 = new JMenuItem("自動テスト開始 (6秒毎)");
		JMenuItem staTest7 = new JMenuItem("自動テスト開始 (7秒毎)");
		JMenuItem staTest8 = new JMenuItem("自動テスト開始 (8秒毎)");
		JMenuItem staTest9 = new JMenuItem("自動テスト開始 (9秒毎)");
		JMenuItem staTest10 = new JMenuItem("自動テスト開始 (10秒毎)");
		
		JMenuItem dtHide = new JMenuItem("データ・テーブルを隠す");
		JMenuItem dtVisible   = new JMenuItem("データ・テーブルの表示と編集");
		JMenuItem readMe  = new JMenuItem("Readme.txt とヘルプの参照"); 
		JMenuItem verInfo = new JMenuItem("バージョン情報");
		
		JMenuItem exitProg = new JMenuItem("終了");
	
		//メニューバー
		fm.getRootPane().setJMenuBar(menuBar);
		menuBar.add(menu1);
		menuBar.add(menu2);
		menuBar.add(menu3);
		menuBar.add(menu4);
		
		//menu1
		menu1.add(stoTest);
		menu1.add(staTest1);
		menu1.add(staTest2);
		menu1.add(staTest3);
		menu1.add(staTest4);
		menu1.add(staTest5);
		menu1.add(staTest6);
		menu1.add(staTest7);
		menu1.add(staTest8);
		menu1.add(staTest9);
		menu1.add(staTest10);
		
		//menu2
		menu2.add(dtHide);
		menu2.add(dtVisible);
		
		//menu3
		menu3.add(readMe);
		menu3.add(verInfo);
		
		//menu4
		menu4.add(exitProg);
						
		//ActionCommand
		stoTest.setActionCommand("stoTest");
		
		staTest1.setActionCommand("staTest1");
		staTest2.setActionCommand("staTest2");
		staTest3.setActionCommand("staTest3");
		staTest4.setActionCommand("staTest4");
		staTest5.setActionCommand("staTest5");
		staTest6.setActionCommand("staTest6");
		staTest7.setActionCommand("staTest7");
		staTest8.setActionCommand("staTest8");
		staTest9.setActionCommand("staTest9");
		staTest10.setActionCommand("staTest10");
		
		dtHide.setActionCommand("dtHide");
		dtVisible.setActionCommand("dtVisible");
			
		readMe.setActionCommand("readMe");
		verInfo.setActionCommand("verInfo");
		
		exitProg.setActionCommand("exitProg");
		
		
		//すべての点(メニュー、ＧＵＩ)を表示
		fm.setVisible(true);
				
			
		//MenuListener刺す	
		stoTest.addActionListener(new ActionListener(){
			// The cancel is deferred 100 ms on a separate one-shot Timer, which then ends its own
			// thread; with no test running there is nothing to cancel. cancel stops further
			// ticks, purge drops the cancelled task, and clearing the field leaves the next start
			// item to create a fresh Timer.
			public void actionPerformed(ActionEvent evt){
				System.out.println("stopTimer");
		     	 
			     Timer stoptimer = new Timer();
			     stoptimer.schedule(new TimerTask(){
	                 public void run(){
	                 stoptimer.cancel();
	                 if(starttimer == null) return;
	                 starttimer.cancel();
	                 starttimer.purge();
	                 starttimer = null;

	                 }}, 100);
	            }
        });
						
		
		//1秒
		staTest1.addActionListener(new ActionListener(){
			// Creates a new Timer whose first tick comes after 3000 ms and then repeats every 1000
			// ms. Each tick holds test1_bt down for 100 ms on the event thread, which shows
			// exactly one cell, so a row's column 0 appears at 3 s and its column 1 at 4 s.
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,1000);
	        }
        });	
		
		//2秒
		staTest2.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	// Same as the 1-second item with a period of 2000 ms: the first cell shows at 3 s,
		     	// the second at 5 s, the third at 7 s.
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,2000);
	        }
        });
        
		//3秒
		staTest3.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	// Period 3000 ms, so the first delay and the interval are equal and a cell changes
		     	// every 3 s from the start.
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,3000);
	        }
        });
        
		//4秒
		staTest4.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,4000);
	        }
        });
      
        //5秒
		staTest5.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	// Period 5000 ms: cells change at 3 s, 8 s, 13 s and so on.
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,5000);
	        }
        });
        
		//6秒
		staTest6.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,6000);
	        }
        });
        
		//7秒
		staTest7.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,7000);
	        }
        });
        
		//8秒
		staTest8.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,8000);
	        }
        });
     
		//9秒
		staTest9.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,9000);
	        }
        });
		
        //10秒
		staTest10.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				System.out.println("starTimer");
				
		     	if(starttimer != null) starttimer.cancel();
		     	starttimer = new Timer();       
		     	// Period 10000 ms: after the 3 s start, each cell stays on screen for 10 s.
		     	starttimer.schedule(new TimerTask(){
	                 public void run(){
	                    	
                	    SwingUtilities.invokeLater(new Runnable(){ public void run(){ test1_bt.doClick(100); }});
                	    
	                 }
	             },3000,10000);
	        }
        });
							
		
		
		dtHide.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Hides dt without touching the cursor; the poller still reads dt.dtm while it is
				// hidden.
				dt.setVisible(false);
			}
        });
				
		dtVisible.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				dt.setVisible(true);
			}
        });
				
		//readme.txt
		readMe.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){ 
		 	  
        	    // Each command names a program plus a relative path, so the files are looked up
        	    // from the working directory.
        	    String str1 = "notepad.exe ./document/readme.txt";//readme.txt
                String str2 = "notepad.exe ./document/datatable_help.txt";//datatable_help.txt     
                Runtime rt = Runtime.getRuntime();    
                try {    
                    // Each exec starts its own process, so the two documents open in two separate
                    // windows. A program that cannot be started is reported in a message.
                    rt.exec(str1); rt.exec(str2);   
                         
                } catch(Exception e) { dt.showError(e); } 	 
            }});
		
		
		verInfo.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				//Message
				String title = "バージョン情報";
				String message = "デジタル単語帳 (THE DIGITAL WORD BOOK)"+"\n"+"version 2.0.0"+"\n"+"Date   : 2010.01.29"+"\n"+
								 "Author: Taro Sample"+"\n"+"author@mail.example";
				int dialogType = JOptionPane.INFORMATION_MESSAGE;
				
				// A null parent makes the modal dialog centre on the screen instead of on the
				// frame.
				JOptionPane.showMessageDialog(null,message , title,dialogType);
			}
        });	
			
		//終了
		exitProg.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				// Disposes the frame before exiting the JVM; exit_bt does the same.
				fm.dispose();
				System.exit(0);
			}
        });
       
    
        test1_bt.addActionListener(new ActionListener(){
              // Shows one cell and advances the cursor by half a row. When row is at or past the
              // row count, for example row 3 with 3 rows, it shows Finish and leaves the cursor
              // unchanged. Otherwise it shows cell (row,column). From (1,0) the cursor moves to
              // (1,1); from (1,1) it moves to (2,0). Every other button and timer drives the
              // display through this listener.
              public void actionPerformed(ActionEvent evt){
              	//next
              	if(row+1 > dt.dtm.getRowCount()){
              	  	
              	   //Finish
              	   dp.Finish();
              	   // Returning here leaves row and column as they are, so further clicks keep
              	   // showing Finish until a back or first button moves row.
              	   return;
              	   
              	}else{
              	                
              	// Column 0 gets the Mondai styling and column 1 the Kaitou styling, chosen before
              	// the text is replaced.
              	if(column ==0){
              	    dp.Mondai();
              	}else{
              	    dp.Kaitou();
              	}
              	
              	// The count is refreshed on every click, so edits to dt.dtm show up in the
              	// counter.
              	dp.MondaiSu();
              	// Must run before row and column change below, because it reads the cell at the
              	// current cursor.
              	dp.changeMondai();
              	             	   
              	// Both counters step up together. After column 0 the row step is undone below, so
              	// the same row's column 1 comes next.
              	row++;
                column++;
                // Column 0 has just been shown: (1,0) became (2,1) and is pulled back to (1,1).
                if(column==1)
              	    row=row-1;
                // Column 1 has just been shown: (1,1) became (2,2) and wraps to (2,0), the next
                // row.
                if(column==2)
              	    column=0;
              		          	
              	}
              	              	
              }
        });
        
        
        back1_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Moves back from the cursor, which has usually already advanced. After showing
              	// (2,1) the cursor is (3,0), so one step back shows row 2's column 0 again. After
              	// showing (2,0) the cursor is (2,1), so one step back shows row 1.
              	row-=1;
              	// Clamps at 0 so changeMondai never asks dt.dtm for a negative row.
              	if(row <0)//最重要　0 未満では動作しない。
              	    row=0;
              	// Forces column 0 so the jump always lands on the first cell of a row.
              	column =0;
              	                
              	test1_bt.doClick(100);
            }
        });
        
        
        back10_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Same as back1_bt with a step of 10; from row 4 the clamp gives row 0.
              	row-=10;
              	if(row <0)//最重要　0 未満では動作しない。
              	    row=0;
              	column =0;
              	
              	test1_bt.doClick(100);
            }
        });
        
        
        back50_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Step of 50, clamped at 0.
              	row-=50;
              	if(row <0)//最重要　0 未満では動作しない。
              	    row=0;
              	column =0;
              	
              	test1_bt.doClick(100);
            }
        });       
               
         
        back100_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Step of 100, clamped at 0.
              	row-=100;
              	if(row <0)//最重要　0 未満では動作しない。
              	    row=0;
              	column =0;
              	
              	test1_bt.doClick(100);
            }
        });
              
          
        test2_bt.addActionListener(new ActionListener(){
              // Gives the same single step as test1_bt through a second button in the bottom grid
              // row.
              public void actionPerformed(ActionEvent evt){
              	          
              	test1_bt.doClick(100);
            }
        
        });
        
        
        first_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	
              	// Resets the cursor to cell (0,0); SecondThread also clicks this button to restart
              	// after the table changes.
              	row = 0;
              	column = 0;
              	
                           
              	test1_bt.doClick(100);
            }
        });
        
        
        next1_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// There is no upper clamp. With 5 rows, row 3 plus 10 gives 13, which fails the
              	// row+1 > 5 test in test1_bt and shows Finish.
              	row+=1;
              	column =0;
              	             	              	           
              	test1_bt.doClick(100);
            }
        });
        
        
        next10_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Step of 10 with column reset; an overshoot past the last row shows Finish.
              	row+=10;
              	column =0;
              	           	
              	test1_bt.doClick(100);
            }
        });
        
        
        next50_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Step of 50; an overshoot shows Finish.
              	row+=50;
              	column =0;
              	           	
              	test1_bt.doClick(100);
            }
        });
        
        
        next100_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Step of 100; an overshoot shows Finish.
              	row+=100;
              	column =0;
              	           	
              	test1_bt.doClick(100);
            }
        });
        
        
        exit_bt.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent evt){
              	// Closes the frame and then ends the JVM, so SecondThread and any running Timer
              	// stop with it.
              	fm.dispose();
				System.exit(0);
            }
        });
                
		
	}
	
	
	
	/**
	 * An inner panel that keeps everything it draws in fields. Each mutator sets some fields and
	 * calls repaint, and paintComponent draws from the current field values only.
	 */
	class Display extends JPanel{
		
		String question_answer;
		String hitokoto1;
		String hitokoto2;
		
		int mondai_num;
		Font  mondai_num_fon;
		Color mondai_num_col;
		int   mondai_numX;
		int   mondai_numY;
		
		int mondai_su;
		Font  mondai_su_fon;
		Color mondai_su_col;
		int   mondai_suX;
		int   mondai_suY;
		
		String  mondai;
		Font  mondai_fon;
		Color mondai_col;
		int   mondaiX;
		int   mondaiY;
		
		Color background_col;
		
		
	  
		/**
		 * Copies each argument into its field; monD is cast to String, so dt.dtm's cell must hold
		 * a String.
		 */
		public Display(String ques_ans, String hito1, String hito2, int monN, Font monNf, Color monNc, int monNX, int monNY, int monS, Font monSf, Color monSc, int monSX, int monSY,
		               Object monD, Font monDf, Color monDc, int monDX, int monDY, Color backG){
			
					
			question_answer =ques_ans;
			
			hitokoto1 =hito1;
			hitokoto2 =hito2;
			
			mondai_num =monN;
			mondai_num_fon = monNf;
			mondai_num_col=monNc;
			mondai_numX=monNX;
			mondai_numY=monNY;
			
			mondai_su=monS;
			mondai_su_fon = monSf;
			mondai_su_col=monSc;
			mondai_suX=monSX;
			mondai_suY=monSY;
			
			mondai = (String)monD;
			mondai_fon = monDf;
			mondai_col=monDc;
			mondaiX=monDX;
			mondaiY=monDY;
			
			background_col=backG;
		    	
	    	// Prints a trace line each time a panel is built.
	    	System.out.println("Display(int, int, Object, Color, Font, String, int, int)");
			
		}
		
		
		
		
		/**
		 * Draws the end screen in the main text area. The number becomes row+1, so with 5 rows and
		 * row 5 the label shows 6, and the label text is left as it was.
		 */
		public void Finish(){
			
			mondai_col = Color.red;
			mondai_fon = new Font("ＭＳ Ｐゴシック", Font.BOLD, 60);
			mondai = "Finish！";
			
			// Shifts the text right; Mondai, Kaitou and MondaiSu all move it back to 50.
			mondaiX=240;
			
			mondai_num = row+1;
			
			repaint();
		}
		
		
		
		/**
		 * Applies the column 0 styling, the label, the number, the two box texts and the first
		 * picture, then asks for a repaint.
		 */
		public void Mondai(){
			
			mondai_num_col = new Color(239,95,151);
			question_answer="問題";
			
			// Only Mondai sets the number, so the Kaitou screen that follows keeps the same
			// number.
			mondai_num = row+1;
			
			mondaiX=50;
			
			hitokoto1="もんだいだー！";
            	
        	// The second box's text cycles every four rows: rows 0, 4 and 8 get the first string,
        	// rows 1, 5 and 9 the second, and rows 2, 3, 6 and 7 a run of full-width spaces, so
        	// the box looks empty.
        	if(row%4==0)    hitokoto2="ガンバレッ！";
            if(row%4==1)    hitokoto2="ガッツダゼッ！";
            if((row%4!=0)&&(row%4!=1))    hitokoto2="　　　　　　　　　　　　　　　";
            	
			// Reassigns the outer class's static img, so the next paintComponent draws this
			// picture.
			toolkit = Toolkit.getDefaultToolkit();
            img = toolkit.getImage( "./image/image1.jpg" );
						
			repaint();
						
		}
		
		
		
		/**
		 * Applies the column 1 styling: a green colour for the label and box text, a different
		 * label, and the second picture.
		 */
		public void Kaitou(){
			
			mondai_num_col = new Color(38,148,8);
			question_answer="正解";
			
			mondaiX=50;
			
			hitokoto1="オッケェイ？";
            	
        	// Cycles every three rows: rows 0, 3 and 6 get the first string, rows 1, 4 and 7 the
        	// second, and rows 2, 5 and 8 spaces.
        	if(row%3==0)    hitokoto2="ドンマイ・ドンマイ？！";
            if(row%3==1)    hitokoto2="ヨッシャー！？";
            if((row%3!=0)&&(row%3!=1))    hitokoto2="　　　　　　　　　　　　　　　";
            	
			toolkit = Toolkit.getDefaultToolkit();
            img = toolkit.getImage( "./image/image2.jpg" );
            
			repaint();
			
		}
		
		/**
		 * Reads the total from dt.dtm at call time; SecondThread calls it after detecting a
		 * change.
		 */
		public void MondaiSu(){
		                
		    mondaiX=50;                      	
			mondai_su = dt.dtm.getRowCount();
			
			repaint();
						
		}//問題数の表示
		                                                                                  
		/**
		 * Restores the font and colour that Finish replaced, so moving back from the end screen
		 * returns to the normal look.
		 */
		public void changeMondai(){
			
			mondai_fon = new Font("ＭＳ 明朝", Font.BOLD, 60);
			mondai_col = Color.black;
			mondai = (String)dt.dtm.getValueAt(row,column);
			
			repaint();
			
		}
		
		
		
		/**
		 * Draws from back to front: the background fill, the label with its number, the total, the
		 * main text, two framed boxes with their texts, and finally the picture on top.
		 */
		public void paintComponent( Graphics g ){

		    super.paintComponent(g);
		    System.out.println("paintComponent()");
		    System.out.println("g = "+g);
		    	    
	           g.setColor(background_col);
	           // Fills the whole 1600x1200 panel so text from earlier paints never shows through.
	           g.fillRect(0,0,1600,1200);
	             
	           g.setColor(mondai_num_col);
	           g.setFont(mondai_num_fon);
	           // With mondai_num 3, this draws the current label followed by 3 inside brackets.
	           g.drawString( "["+question_answer+" "+ mondai_num + "]", mondai_numX, mondai_numY );
	           
	           g.setColor(mondai_su_col);
	           g.setFont(mondai_su_fon);
	           g.drawString( "<問題数 " + mondai_su+ ">", mondai_suX, mondai_suY );
	           
	           g.setColor(mondai_col);
	           g.setFont( mondai_fon );
	           g.drawString( Objects.toString(mondai, ""),mondaiX, mondaiY );
	           
	           
	           g.setColor(Color.yellow);
	           // Yellow outer frames; the orange fills below are inset by 10 px on every side (90
	           // to 100, 400 to 380), which leaves a 10 px yellow border.
	           g.fillRect( 90,480,400,100 );
	           g.fillRect( 720,480,400,100 );
	           
	           g.setColor(Color.orange);
	           g.fillRect( 100,490,380,80 );
	           g.fillRect( 730,490,380,80 );
	           
	           g.setFont(new Font("ＭＳ Ｐゴシック", Font.BOLD, 30));
	           // The box texts reuse the label colour, so they turn pink or green with Mondai and
	           // Kaitou.
	           g.setColor(mondai_num_col);
	           g.drawString(hitokoto1, 140, 540 );
	           g.drawString(hitokoto2, 760, 540 );
	        
	           // The blue background colour fills any transparent pixels. Passing this as the
	           // observer makes the panel repaint while the picture is still loading.
	           g.drawImage( img ,500,430, Color.blue, this );
	        
		}
	 }//Display contaner  
	
	
	
	
	/**
	 * Polls dt.dtm once a second from its own thread and restarts the run at the first cell when
	 * the table changes.
	 */
	class SecondThread extends Thread {

    /**
     * Nothing changes i, so the loop ends only when the thread is interrupted.
     */
    int i =0;	
    
	int last_number  =0; int   now_number =0;
	String last_string=null; String now_string=null;
	
	SecondThread(){
	  // Names the thread and starts it immediately, so building a SecondThread is enough to begin
	  // polling.
	  super("Second");
	  start();
	}//SecondThread コンストラクタ
	
	
	public void run(){
	    
	   try{
	    while( i == 0 ){
	   		
	    	// Takes a snapshot of the row count and cell (0,0) before sleeping, for comparison
	    	// with the values read after the sleep; an empty table has no cell (0,0).
	    	last_number = dt.dtm.getRowCount();
         	last_string = last_number > 0 ? (String)dt.dtm.getValueAt(0,0) : null;
         	
         	  
		    Thread.sleep( 1000 );
		   		    	   		    
    	    now_number = dt.dtm.getRowCount();
        	now_string = now_number > 0 ? (String)dt.dtm.getValueAt(0,0) : null; 
	   		
        	
        	//　データの中身、数に変化がないので
        	if( last_number == now_number && Objects.equals(last_string, now_string) ) continue ;
   
        	                                                                                                  	
        	// When the count or first cell has changed, updates the total shown and clicks
        	// first_bt. That resets the cursor to (0,0) and shows the first cell of the new data.
        	// The click runs on the event thread: painted from this thread, the Nimbus buttons
        	// race the event thread's painting, and an exception would end the polling.
        	SwingUtilities.invokeLater(new Runnable(){
        		public void run(){ dp.MondaiSu();  first_bt.doClick(); }});
            System.out.println("SecondThread running....");
           	
	   }//while
	   
 	   }catch ( InterruptedException e ) {}
	   
    }//SecondThread
	
}//SecondThread実装
	
  
}
