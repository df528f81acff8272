/*
 * Compares two face photos by finding the first face in each with a Haar cascade and correlating
 * the grayscale histograms of those face regions. The constructor loads native OpenCV, copies the
 * cascade XML from raw resources into a private app directory if it is not already there, and
 * builds the classifier that conv_Mat uses. compare_image runs conv_Mat on both paths and returns
 * their histogram correlation, or 0 when either image yields no face.
 */
package org.opencv.utils;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.opencv.R;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

public class OpenCvCompareUtils {
    /**
     * Set only by the constructor, so detection works only after construction.
     */
    public CascadeClassifier faceDetector;
    public OpenCvCompareUtils(Context mContext){
        //加载opencv动态库
        if (OpenCVLoader.initDebug()) {
            Log.d("lmz", "initLoadOpenCV: openCV load success");
        }else {
            Log.e("lmz", "initLoadOpenCV: openCV load failed");
        }
        InputStream is = mContext.getResources().openRawResource(R.raw.haarcascade_frontalface_alt);
        File cascadeDir = mContext.getDir("cascade", Context.MODE_PRIVATE);
        File cascadeFile = new File(cascadeDir, "haarcascade_frontalface_alt.xml");
        // 首次使用时将级联文件从资源复制到应用目录
        if(!cascadeFile.exists()){
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(cascadeFile);
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1){
                    os.write(buffer, 0, bytesRead);
                }
                os.close();
                // Nulled after a successful close so the catch block does not close it a second
                // time.
                os = null;
            } catch (IOException e) {
                e.printStackTrace();
                closeQuietly(os);
                // Removes a partial copy; otherwise the exists check would skip copying on the
                // next run and a truncated file would be loaded.
                cascadeFile.delete();
            }
        }
        // Closed whether or not a copy was needed.
        closeQuietly(is);
        //创建级联分类器
        String xmlPath=cascadeFile.getAbsolutePath();
        faceDetector = new CascadeClassifier(xmlPath);
        Log.d("数据测试",xmlPath+"是否为空"+(faceDetector==null));
    }
    public Mat conv_Mat(String image_url){
        //读取图像
        Mat image = Imgcodecs.imread(image_url);
        //转为灰度图
        Mat grayImage = new Mat();
        Imgproc.cvtColor(image, grayImage, Imgproc.COLOR_BGR2GRAY);
        // 检测图像中的人脸
        MatOfRect faceDetections = new MatOfRect();
        Log.d("lmz","是否为空"+(faceDetector==null));
        faceDetector.detectMultiScale(grayImage, faceDetections);
        // 获取检测到的人脸区域
        Rect[] facesArray = faceDetections.toArray();
        if(facesArray.length>0){
            // 截取人脸部分
            Rect faceRect = facesArray[0];

            // Region of interest over grayImage, sharing its pixel data rather than copying it.
            Mat faceMat = new Mat(grayImage, faceRect);
            return faceMat;
        }
        return null;
    }
    public double compare_image(String path1,String path2){
        Mat image1 = conv_Mat(path1);
        Mat image2 = conv_Mat(path2);
        // An image with no detected face has nothing to compare, so the pair counts as not alike.
        if (image1 == null || image2 == null) {
            return 0;
        }
        // 计算两幅图像的直方图
        Mat hist1 = new Mat();
        Mat hist2 = new Mat();
        MatOfFloat ranges = new MatOfFloat(0, 256);
        // 1000 bins over [0,256) are each 0.256 wide, so integer gray levels fill at most 256 of
        // them.
        MatOfInt bins = new MatOfInt(1000);
        Imgproc.calcHist(Arrays.asList(image1), new MatOfInt(0), new Mat(), hist1, bins, ranges);
        Imgproc.calcHist(Arrays.asList(image2), new MatOfInt(0), new Mat(), hist2, bins, ranges);
        // 计算两个直方图之间的相关系数
        double correlation = Imgproc.compareHist(hist1, hist2, Imgproc.CV_COMP_CORREL);
        // 返回两个直方图之间的相关系数
        return correlation;
    }
    /**
     * Ignores null, and prints an IOException instead of throwing it.
     */
    private static void closeQuietly(Closeable c){
        if(c == null){
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
