/*
 * Handles crashes process-wide: install saves the prior default handler and registers this one,
 * and uncaughtException then either writes a report and passes the crash on, or ends the process.
 * A report holds app version, Android release, device model, the exception message and its stack
 * frames, written to a minute-stamped text file under the application's lucky directory.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solbeza.SolbezaApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("ParserError")
public class CrashReporter extends Exception implements Thread.UncaughtExceptionHandler {
    /**
     * Null until install runs, or when no default handler existed before it; uncaughtException
     * branches on this.
     */
    public Thread.UncaughtExceptionHandler previousHandler;


    /**
     * The name carries local time to the minute, so two reports in the same minute share a file
     * and the later one replaces the earlier, as FileWriter opens without appending.
     */
    public final String createFileName() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm", Locale.US);
        return simpleDateFormat.format(date) + ".txt";
    }

    /**
     * If the package lookup throws NameNotFoundException, the empty string comes back and is still
     * written. Only the thrown exception's own frames are listed, not those of its cause.
     */
    public final String buildReport(Throwable exception) {
        try {
            PackageInfo pi = SolbezaApplication.Companion.getInstance().getPackageManager().getPackageInfo(SolbezaApplication.Companion.getInstance().getPackageName(), 0);

            StringBuffer log = new StringBuffer();
            log.append("Version: " + pi.versionName + "(" + pi.versionCode + ")");
            log.append("\n");
            log.append("Android: " + android.os.Build.VERSION.RELEASE + "(" + android.os.Build.MODEL + ")");
            log.append("\n");
            log.append("-------------------------");
            log.append("\n");
            log.append("Exception: " + exception.getMessage());
            log.append("\n");

            StackTraceElement[] stackTrace = exception.getStackTrace();
            for (int i = 0; i < stackTrace.length; i++) {
                log.append(stackTrace[i].toString());
                log.append("\n");
            }
            return log.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * mkdirs also creates missing parents; its result is ignored, so a failure shows up later as
     * an exception inside writeToFile.
     */
    public File getLogDirectory() {
        File dir = new File(SolbezaApplication.Companion.getInstance().getLuckyDir(), "error");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    /**
     * Every path returns false, including after a write.
     */
    public final boolean saveException(Throwable exception) {

        if (exception == null)
            return false;

        if (SolbezaApplication.Companion.getInstance().getApplicationContext() == null)
            return false;

        String toSave = buildReport(exception);
        writeToFile(toSave);
        return false;
    }

    public void install() {
        if (previousHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * Errors while creating or writing the file are printed and swallowed; the finally block
     * closes both writers in case the try stopped early.
     */
    public void writeToFile(String logToSent) {

        PrintWriter pw = null;
        FileWriter fw = null;

        try {
            File mDirectory = getLogDirectory();
            File fileError = new File(mDirectory.getPath(), createFileName());
            if (!fileError.exists()) {
                fileError.createNewFile();
            }

            fw = new FileWriter(fileError);
            pw = new PrintWriter(fw);
            pw.println(logToSent);
            pw.close();
            fw.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * With a saved handler, the report is written and, since saveException returns false, the
     * crash passes on to it. Without one, short-circuiting skips saveException, nothing is
     * written, and after 3 seconds the process is killed.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (previousHandler != null && !saveException(e)) {
            previousHandler.uncaughtException(t, e);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
