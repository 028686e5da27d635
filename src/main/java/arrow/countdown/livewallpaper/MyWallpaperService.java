/*
 * Returns a new CountdownEngine on each onCreateEngine call; the engine draws when it becomes
 * visible and then reposts itself through a Handler every REDRAW_DELAY_MS while its visible flag
 * stays true. Each draw reads every setting from CommonPref afresh. Hiding, surface loss and
 * destruction all remove the pending redraw.
 */
package arrow.countdown.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import arrow.countdown.livewallpaper.util.CommonPref;
import arrow.countdown.livewallpaper.util.CommonUtility;

/**
 * The live wallpaper: the event's name and its countdown over the chosen background, redrawn each
 * minute while visible.
 */
public class MyWallpaperService extends WallpaperService {

    public static final String DATE_NOT_SET = "Date not set";
    public static final String EVENT_END = "Event ended";

    /** The built-in backgrounds; the saved background pref is an index into this array. */
    public static final int[] BACKGROUNDS = {R.drawable.background1, R.drawable.background2, R.drawable.background3};

    private static final long REDRAW_DELAY_MS = 60 * 1000;

    @Override
    public Engine onCreateEngine() {
        return new CountdownEngine();
    }

    class CountdownEngine extends Engine {

        /**
         * Bound to the looper of the thread that creates the engine; drawRunner is posted to it.
         */
        private final Handler handler = new Handler();
        private boolean visible;
        private final Runnable drawRunner = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored first, since draw reads it to decide whether to schedule the next redraw.
            this.visible = visible;
            if (visible) {
                draw();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        private void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            // lockCanvas can return null when no surface is ready; drawing is then skipped, but
            // the next redraw is still scheduled.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawCountdown(canvas);
                } finally {
                    // In finally, so the canvas is posted and unlocked even if drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            // Dropping any pending run first keeps at most one redraw queued, for example when the
            // wallpaper becomes visible again before the minute is up.
            handler.removeCallbacks(drawRunner);
            if (visible) {
                handler.postDelayed(drawRunner, REDRAW_DELAY_MS);
            }
        }

        void drawCountdown(Canvas canvas) {
            Context context = MyWallpaperService.this;
            Bitmap background = null;
            // Priority 1 means the gallery image; if that file cannot be decoded, decodeFile
            // returns null and the built-in background at the saved index is used instead.
            if (CommonPref.getBackgroundImagePriorityPref(context) == 1) {
                background = BitmapFactory.decodeFile(CommonPref.getBackgroundImageGalleryPref(context));
            }
            if (background == null) {
                background = BitmapFactory.decodeResource(getResources(), BACKGROUNDS[CommonPref.getBackgroundImagePref(context)]);
            }
            // A null source rect takes the whole bitmap, stretched to fill the canvas.
            canvas.drawBitmap(background, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);

            String countdown = CommonUtility.getDateDifference(CommonPref.getEventDatePref(context));
            // The EVENT_END result is swapped for the user's past-event message.
            if (countdown.equals(EVENT_END)) {
                countdown = CommonPref.getPastEventMessagePref(context);
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(CommonUtility.getTypeface(context));
            paint.setTextSize(CommonUtility.getTextSize(context));
            paint.setColor(CommonPref.getTextColourPref(context));
            paint.setTextAlign(Paint.Align.CENTER);

            // Position 0, 1 or 2: the two lines stand at the top, middle or bottom of the screen.
            float lineHeight = paint.getFontSpacing();
            float top = lineHeight + (canvas.getHeight() - 3 * lineHeight) * CommonPref.getTextPositionPref(context) / 2;
            canvas.drawText(CommonPref.getDiplayNamePref(context), canvas.getWidth() / 2f, top, paint);
            canvas.drawText(countdown, canvas.getWidth() / 2f, top + lineHeight, paint);
        }
    }
}
