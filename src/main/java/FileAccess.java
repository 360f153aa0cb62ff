import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketPermission;
import java.net.URL;

public class FileAccess extends Applet
   {  private String line;
       BufferedReader Inf;
      public void init()
    {  InputStream stream = null;
       URL url = null;

       try{ // construct the path to the data file 4.txt
          url = new URL (getCodeBase() + "4.txt");
       }
       catch (Exception e) {
          System.err.println("URL Setup failed...");
          e.printStackTrace();
       } // Catch

       System.err.println("The URL is:" + url);
       Object context = null;

       SecurityManager securityManager = System.getSecurityManager();

        // obtain context for verifying socket permission to connect
       if (securityManager != null)
          context = securityManager.getSecurityContext();
       System.err.println("Security Manager is:" + securityManager);

       String host = url.getHost();
       /* construct a new socket permission and log it */
       SocketPermission permission = new SocketPermission(
                host + ":" + 80, "connect,resolve");
       System.err.println("Socket permission is:" + permission);

       /* check the permission against the saved security context */
       if (securityManager != null)
         securityManager.checkPermission(permission, context);

       try {
           stream = url.openStream(); // open stream to the url
          }
       catch (Exception e)
           {e.printStackTrace();
            System.err.println("!! Stream open failed !!");} // Catch
       System.err.println("The stream opened is:" + stream);  // log stream

       try {
           // create a BufferedReader
          Inf = new BufferedReader(new InputStreamReader(stream));
          Inf.mark(65536);  // each paint resets Inf to here, the top of 4.txt
       }
       catch (Exception e)
        {  e.printStackTrace();}
    } // init

    public void paint (Graphics f)
     {  int i, NUMpatients;
        try {  // read the first line in 4.txt
           Inf.reset();
           line = Inf.readLine();
        } // try
          catch (Exception e) {
            e.printStackTrace();
            System.err.println ("Error reading file " + Inf);
        } // Catch

       // The first line holds the count of lines that follow; if the file is empty, readLine gives
       // null and parseInt throws, so nothing is drawn.
       NUMpatients = Integer.parseInt(line); //convert line to an int
       for (i = 0; i < NUMpatients; i++)
        {  try {  // read next line in 4.txt
              line = Inf.readLine();
          } // try
          catch (Exception e) {
             e.printStackTrace();
             System.err.println ("Error reading file " + Inf);
          } // Catch
         f.setColor (Color.blue);
         // Each row is 10 pixels lower: for i = 2 the box spans y 50 to 60, and the text baseline
         // sits on its bottom edge at y 60.
         f.drawRect (30,30 + 10*i, 50, 10);  // draw rectangle
         f.setColor (Color.black);
         f.drawString (line,30,40 + 10*i);   // output line of 4.txt
      }  //for (i = 0;...)
     } //paint

    public void destroy()
     {  try {  // close the stream to 4.txt that init opened
           Inf.close();
        } // try
          catch (Exception e) {
            e.printStackTrace();
        } // Catch
     } //destroy

  }  // FileAccess
