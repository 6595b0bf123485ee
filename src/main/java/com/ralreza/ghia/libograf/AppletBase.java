/*
 * Hosts a drawing as a JApplet or inside its own JFrame and drives it from a background thread.
 * start() fetches the LiboGraf interface, registers this object as a drawer with its renderer and
 * calls initImpl. run() then loops drawFrame, whose repaint leads to update handing the Graphics
 * to gl.render and counting the frame. The draw callback runs drawImpl, advances the shared
 * rotation unless paused and, at set frame counts, logs a rate that can end the loop in
 * performance-test mode. Key and mouse handlers pause, print or reset rate counters and set
 * rotation from drags.
 */
package com.ralreza.ghia.libograf;

import com.ralreza.ghia.m3.Pt3;
import com.ralreza.ghia.pixelops.BufferFx;
import com.ralreza.ghia.pixels.ImageSkin;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

// TODO extends AppletBase => just AppletH or something
// TODO float vs double review
// TODO : review paint/update and improve window resize
// TODO : review keylistener -- keypressed -> register list of listeners
// TODO : pos / rotate ctrl+mouse
/**
 * xxTODO how do i refactor out the rotation?!?!?!?!?!?
 *  would someone please refer me to a pattern?
 */
public class AppletBase
   extends JApplet
   implements KeyListener,
              MouseListener,
              MouseMotionListener,
              ActionListener,
              Runnable,
              DrawingInterface
   {
      //STUB: allow 'inner classes' to override and get drawn
      public void initImpl(int w,int h) {}
      /**
       * Subclass hooks: initImpl runs once after gl is ready, drawImpl on each draw callback.
       */
      public void drawImpl() {}
      public AppletBase() { 
         // Any value for the system property m3_perfHarness turns on performance-test mode, where
         // checkPerformance stops the loop.
         performanceTest = (null!=System.getProperty("m3_perfHarness"));
      }
      public AppletBase(int w,int h) {
         this();
         init(w,h);
      }
      /**
       * Applet-hosted path: sizes from the component's current size.
       */
      public void init() { init(getSize().width,getSize().height); }
      public void paint(Graphics g) { update(g); }
      public void update(Graphics g) { 
         gl.render(g);
         // fcount counts painted frames; printRates, checkPerformance and testHarness divide it by
         // elapsed time.
         fcount++;
      }
      //using this as the constructor
      public void start() {
         // initDrawing fetches gl, registers this as a drawer and calls initImpl; a second start()
         // returns without a new thread.
         initDrawing();
         if (null != thread) {
            return;
         }
         {
            thread = new Thread(this);
            thread.start();
         }
      }
      public void stop() {
         if (null == thread) {
            return;
         }
      }
      public void run() {
         while (keepRunning) {
            drawFrame();
            if (null != rname) {
               // A renderer change requested by switchRenderer is applied here, between repaint
               // requests on the loop thread; the new renderer gets this as drawer but initImpl is
               // not run again.
               gl.createRenderer(rname);
               gl.getRenderer().addDrawer(this);
               rname = null;
            }
         }
      }
      public void draw(LiboGrafInterface gl) {
         // Equality test, so checkPerformance runs once when fcount reaches whenPerf, which may
         // then double to 10000, 20000 and so on.
         if (whenPerf == fcount) {
            checkPerformance();
         }
         if (null==gl) { return; }
         drawImpl();
         if (paused) { return; }
         // drawImpl may clear paused itself, in which case this call still turns.
         rotation.add(.1f);
         return;
      }
      // utils
      public void println(Object o) { System.out.println(o); }
      // begin stuff
      public void frame() { frame(500,350); }
      public void frame(int w,int h) {
         JFrame frame = new JFrame("AppletBase");
         createUI(frame,w,h);
         frame.addWindowListener(
            new WindowAdapter() {
               public void windowClosing(WindowEvent e) {
                  // Closing the window ends the JVM.
                  System.exit(0);
               }
            }
         );
         frame.setVisible(true);
      }
      public void actionPerformed(ActionEvent e) {
         // Handler for the Quit menu item: prints the rate, then exits.
         printRates();
         System.exit(0);
      }
      public float printRates() {
         long now = System.currentTimeMillis();
         long timeDiff = now - startTime;
         float secs = timeDiff/1000f;
         // Example: 600 frames over 12.0 s gives 50 fps; past 10 s the window restarts, so later
         // rates cover recent frames only.
         float fps = fcount/secs;
         System.out.println(fcount + "/" +
                            secs  + "=" +
                            fps   + " fps");
         if (secs > 10) { 
            startTime = now;
            fcount = 0;
         }
         return fps;
      }
      public void keyReleased(KeyEvent e) { }
      public void keyTyped(KeyEvent e) { }
      public void keyPressed(KeyEvent e) {
         switch (e.getKeyCode()) { 
         // Space calls statiq on the BufferFx made in initDrawing; R restarts the rate window
         // without printing.
         case KeyEvent.VK_SPACE: fx.statiq(); break;
         case KeyEvent.VK_Q: System.exit(0); break;
         case KeyEvent.VK_S: printRates(); break;
         case KeyEvent.VK_R: fcount = 0; startTime = System.currentTimeMillis(); break;
         case KeyEvent.VK_P: paused = !paused; break;
         default:
         }
      } 
      public void mousePressed(MouseEvent e) { 
         printRates();
         // A press pauses and records the drag origin mx,my used by mouseDragged.
         paused=true;
         mx=e.getX();
         my=e.getY();
         requestFocus();
      }
      public void mouseReleased(MouseEvent e) { requestFocus(); }
      public void mouseClicked(MouseEvent e) { }
      public void mouseEntered(MouseEvent e) { requestFocus(); }
      public void mouseExited(MouseEvent e) { }
      public void mouseDragged(MouseEvent e) { 
         requestFocus();
         // Distance is measured from the press point, not the last event, so rotation is set
         // absolutely, not added to.
         int xd = e.getX() - mx;
         int yd = e.getY() - my;
         // TODO abstract the float conv away?
         float xf = ((float)xd)/gl.getRenderer().getWidth();
         float yf = ((float)yd)/gl.getRenderer().getHeight();
         //TODO setRotationPerRev -- make it a constant in the dobject?!?!?
         final float f = 44f/7 ;
         rotation.setY(xf * f);
         rotation.setX(yf * f);
      } 
      public void mouseMoved(MouseEvent e) { }
      public LiboGrafInterface getGl() {
         // Created once, lazily; the class is named by the m3_libografName applet parameter or
         // system property, else LiboGraf.
         if (null==gl) {
            gl = LiboGraf.createLiboGrafInterface(this);
            if (null != gl) { gl.init(this); }
         }
         return gl;
      }

      public void switchRenderer(String rname) {
         // Only records the name; run applies it after the next drawFrame.
         this.rname = rname; 
      }

      /**
       * Draws 10 s of warm-up frames, restarts the counters, then draws until 2600 frames are
       * painted and returns frames per second; drawFrame uses thread, so start() must have run
       * first.
       */
      public float testHarness() {
         restart();
         do { drawFrame(); } while (10>(System.currentTimeMillis()-startTime)/1000.0);
         restart();
         while (fcount<2600) { drawFrame(); }
         long now = System.currentTimeMillis();
         long timeDiff = now - startTime;
         float secs = timeDiff/1000f;
         return fcount / secs;
      }

      public void setPerformanceTest(boolean newValue) {
         performanceTest = newValue;
      }

      private final void initDrawing() {
         // gl must exist before the BufferFx and drawer registration that use its renderer, and
         // initImpl runs last so subclasses see a ready renderer; w and h are 0 until init(w,h)
         // has run.
         getGl();
         int sk[] = new int[]{0xff00};
         skin = new ImageSkin(1,1,sk);
         fx = new BufferFx(gl.getRenderer());
         gl.getRenderer().addDrawer(this);
         initImpl(w,h);
      }
      
      private void init(int w,int h) {
         this.w=w; this.h=h;
         setSize(new Dimension(w,h));
         // Removed first, so that a second init, as from frame() after the sized constructor,
         // registers each listener only once.
         removeKeyListener(this);
         removeMouseListener(this);
         removeMouseMotionListener(this);
         addKeyListener(this);
         addMouseListener(this);
         addMouseMotionListener(this);
      }

      private void createUI(JFrame frame,int w,int h) {
         Container main = frame.getContentPane();
         JMenuBar menuBar = new JMenuBar();
         frame.setJMenuBar(menuBar);
         JMenu menu = new JMenu("File");
         menu.setMnemonic(KeyEvent.VK_F);
         menuBar.add(menu);
         JMenuItem menuItem = new JMenuItem("Quit",
                                          KeyEvent.VK_Q);
         menu.add(menuItem);
         menuItem.addActionListener(this);
         main.setLayout(new BorderLayout());
         // init comes before start so that w and h are set when initImpl runs.
         init(w,h);
         main.add(this,"Center");
         start();
         // REVIEW  -- does it belong in frame
         frame.addKeyListener(this);
         main.add(this);
         frame.setSize(w,h);
      }

      private final void checkPerformance() {
         long now = System.currentTimeMillis();
         long timeDiff = now - startTime;
         float secs = timeDiff/1000f;
         // Under 30 s the report is deferred by doubling whenPerf; e.g. 5000 frames in 20 s moves
         // the next check to 10000.
         if (secs < 30) {
            whenPerf *= 2;
         }
         else {
            String aname = getClass().getName();
            String rname = gl.getRenderer().getClass().getName();
            // Keeps only the simple class names after the last dot.
            aname = aname.substring(1 + aname.lastIndexOf("."));
            rname = rname.substring(1 + rname.lastIndexOf("."));

            System.out.println("Rate\t"+rname+"@"+aname+"\t"+fcount +
                  "/" + secs  + "=" + fcount/secs);
            if (performanceTest) {
               keepRunning = false;
            }
         }
      }

      public void restart() {
         // Restarts the rate window and lets run loop again.
         keepRunning = true;
         startTime = System.currentTimeMillis();
         fcount = 0;
      }

      protected final void drawFrame() {
         {
            // repaint only queues a paint; dropping to minimum priority and yielding afterwards
            // lets other threads run before the next request.
            this.thread.setPriority(Thread.MAX_PRIORITY);
            repaint();
            this.thread.setPriority(Thread.MIN_PRIORITY);
            Thread.yield();
         }
      }

      private void setShade(int shade_mode)
      {
         String shadeType[] = {"NONE","NORM","DEPTH","PHONG"};
         // Example: 5 becomes 1, selecting shading method 1 and printing NORM.
         shade_mode %= 4;
         switch (shade_mode) {
         case 0:
            gl.getRenderer().setShadingMethod( 0 );
            break;
         case 1:
            gl.getRenderer().setShadingMethod( 1 );
            break;
         case 2:
            gl.getRenderer().setShadingMethod( 2 );
            break;
         case 3:
            gl.getRenderer().setShadingMethod( 3 );
            break;
         default:
         }
         System.out.println("shade_mode = " + shade_mode + " : " + shadeType[shade_mode]);                  
      }

      protected boolean paused = false;
      protected int mx;
      protected int my;
      
      /**
       * Frame count at which draw next checks performance; doubled while under 30 s.
       */
      private int whenPerf = 5000;
      protected int fcount = 0;
      protected Thread thread = null;
      /**
       * Start of the current rate window, moved by restart, R and printRates.
       */
      protected long startTime = System.currentTimeMillis();
      protected BufferFx fx;
      protected LiboGrafInterface gl = null;
      protected Pt3 rotation = new Pt3();
      protected ImageSkin skin = null;
      protected int shade_mode = 1;
      protected int w=0;
      protected int h=0;
      /**
       * Pending renderer name, null when no switch is waiting.
       */
      private String rname = null;
      private boolean performanceTest = false;
      /**
       * Cleared only by checkPerformance in performance-test mode; restart sets it again.
       */
      private boolean keepRunning=true;
      
   }
