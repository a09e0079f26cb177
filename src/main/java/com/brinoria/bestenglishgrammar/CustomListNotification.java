/*
 * Adapts parallel arrays of ids, titles and read flags into notification rows. Each row shows the
 * title and the id inside a rounded badge with a random colour, and rows whose flag is 0 get a
 * white background. All arrays are read at the same position.
 */
package com.brinoria.bestenglishgrammar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomListNotification extends ArrayAdapter<String> {
  private final Activity context;
  String[] Id;
  String[] title;
  String[] message;
  int[] isRead;
  int temp;

  public CustomListNotification(Activity context, String[] Id,
            String[] title, String[] message, int[] isRead) {
    // The Id array is the adapter's data, so its length sets the row count; title and isRead must
    // be at least as long, or getView indexes past their end.
    super(context, R.layout.notification_adaptor, Id);
        this.context = context;
        this.Id = Id;
        this.title = title;
        this.message = message;
        this.isRead = isRead;

  }
  View rowView;
  public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored, so nothing from a
        // previous row can carry over.
        rowView = context.getLayoutInflater().inflate(R.layout.notification_adaptor, null, true);

    TextView txtNotHead = (TextView) rowView.findViewById(R.id.topictext);
    TextView txt = (TextView) rowView.findViewById(R.id.topicimage);
    txtNotHead.setText("" + title[position]);

    txt.setText("" + Id[position]);
        LinearLayout li = (LinearLayout) rowView.findViewById(R.id.laynotify11);

        // generate random color
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A new colour is picked on each call, so a row's badge changes colour whenever it is
        // redrawn.
        int color = generator.getRandomColor();
        // for txt background
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig().endConfig()
                .buildRoundRect("", color, getContext().getResources().getDimensionPixelSize(R.dimen.pro_tum));
        txt.setBackground(drawable);

        System.out.println(""+isRead[position]);
        // Only a flag of exactly 0 sets the white background; any other value leaves the
        // background from the layout.
        if (isRead[position]==0) {
            System.out.println("setttttt");
            li.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        return rowView;
  }

}
