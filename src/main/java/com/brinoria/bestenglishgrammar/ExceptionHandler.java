/*
 * Installed as a thread's uncaught-exception handler. It builds a text report from the throwable's
 * stack trace plus brand, device, model, build id, product and SDK/release/incremental fields. It
 * then starts Error_Activity in a fresh task with the report as the "error" extra, and finally
 * kills its own process.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements
        Thread.UncaughtExceptionHandler {
    private final Activity myContext;
    private final String LINE_SEPARATOR = "\n";


    public ExceptionHandler(Activity context) {
        myContext = context;

    }

    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        String errorReport = stackTrace.toString();

        // device information
        String BRAND=Build.BRAND;
        String DEVICE=Build.DEVICE;
        String MODEL=Build.MODEL;
        String ID=Build.ID;
        String PRODUCT=Build.PRODUCT;
        String DEVICEcrash = "\n************ DEVICE INFORMATION ***********\n";
        DEVICEcrash += "Brand: " + BRAND + "\n";
        DEVICEcrash += "Device: " + DEVICE + "\n";
        DEVICEcrash += "Model: " + MODEL + "\n";
        DEVICEcrash += "Id: " + ID + "\n";
        DEVICEcrash += "Product: " + PRODUCT + "\n";

        String SDK= Build.VERSION.SDK;
        String RELEASE= Build.VERSION.RELEASE;
        String INCREMENTAL= Build.VERSION.INCREMENTAL;
        String FIRMWAREcrash = "\n************ FIRMWARE ************\n";
        FIRMWAREcrash += "SDK: " + SDK + "\n";
        FIRMWAREcrash += "Release: " + RELEASE +"\n";
        FIRMWAREcrash += "Incremental: " + INCREMENTAL +"\n";


        // The report is carried entirely in the intent extra. Error_Activity reads it back under
        // the same "error" key.
        Intent intent = new Intent (myContext, Error_Activity.class);
        intent.putExtra("error","" +
                "************ CAUSE OF ERROR ************"+LINE_SEPARATOR+""+LINE_SEPARATOR+""+ errorReport +""+
                 DEVICEcrash+""+ FIRMWAREcrash);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK with CLEAR_TASK lets the activity start from the crashing context and drops the
        // old back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        myContext.startActivity(intent);

        // The process is killed after startActivity so the crashed state cannot keep running. The
        // new activity then comes up in a fresh process.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
    }


}
