// Stand-in for the video editor SDK's native bridge (com.yixia.videoeditor.adapter.UtilityAdapter): the video
// info is read from the MP4 boxes with isoparser instead of FFmpeg.
package com.yixia.videoeditor.adapter;

import org.mp4parser.IsoFile;
import org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.SampleSizeBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;

import java.io.File;
import java.util.Locale;

public class UtilityAdapter {

    private static final String TAG = UtilityAdapter.class.getSimpleName();

    /**
     * 视频信息 JSON：{"width":..,"height":..,"fps":..,"duration":毫秒}；文件不存在、不是 MP4 或没有视频轨时为 ""
     */
    public static String FFmpegVideoGetInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        IsoFile isoFile = null;
        try {
            isoFile = new IsoFile(path);
            MovieBox movieBox = isoFile.getMovieBox();
            if (movieBox == null) {
                return "";
            }
            for (TrackBox trackBox : movieBox.getBoxes(TrackBox.class)) {
                if (trackBox.getMediaBox() == null || trackBox.getMediaBox().getHandlerBox() == null
                        || !"vide".equals(trackBox.getMediaBox().getHandlerBox().getHandlerType())) {
                    continue;
                }
                int width = (int) trackBox.getTrackHeaderBox().getWidth();
                int height = (int) trackBox.getTrackHeaderBox().getHeight();
                MediaHeaderBox mediaHeader = trackBox.getMediaBox().getMediaHeaderBox();
                SampleSizeBox sizeBox = trackBox.getSampleTableBox().getSampleSizeBox();
                // 帧率 = 帧数 / 轨道时长(秒)
                double fps = 0;
                if (mediaHeader.getDuration() > 0 && sizeBox != null) {
                    fps = sizeBox.getSampleCount() * (double) mediaHeader.getTimescale() / mediaHeader.getDuration();
                }
                long duration = 0;
                MovieHeaderBox movieHeader = movieBox.getMovieHeaderBox();
                if (movieHeader != null && movieHeader.getTimescale() > 0) {
                    duration = movieHeader.getDuration() * 1000 / movieHeader.getTimescale();
                }
                // 帧率取整：调用方按整数读取（如 29.97 记为 30）
                return String.format(Locale.US, "{\"width\":%d,\"height\":%d,\"fps\":%d,\"duration\":%d}",
                        width, height, Math.round(fps), duration);
            }
            return "";
        } catch (Exception e) {
            return "";
        } finally {
            if (isoFile != null) {
                try {
                    isoFile.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
