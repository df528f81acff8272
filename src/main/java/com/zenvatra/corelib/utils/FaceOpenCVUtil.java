/*
 * Scores how alike two photos are using OpenCV. A Haar cascade finds the first face in each
 * grayscale image, two more cascades look for a mouth and a nose inside that face, and each
 * matching pair of regions is compared by grayscale histogram correlation. The constructor loads
 * the native library and builds the three classifiers from raw resources copied to private
 * storage. compare_image calls conv_Mat once per path and blends up to three correlations into one
 * weighted score, in which the face carries most of the weight and parts missing from either image
 * are left out.
 */
package com.zenvatra.corelib.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

/**
 * 利用OpenCV库来进行人脸特征点的自动识别，然后在进行人脸比对
 */
public class FaceOpenCVUtil {
    /**
     * Set once in the constructor; conv_Mat runs it on the whole image, while the mouth and nose
     * classifiers only search inside the face region.
     */
    public CascadeClassifier faceDetector;                 //人脸应用
    public CascadeClassifier mouthDetector;                 //嘴应用
    public CascadeClassifier noseDetector;                 //鼻子应用


    public FaceOpenCVUtil(Context context) {
        // A failed native load is only logged, and construction goes on to build the classifiers.
        if (OpenCVLoader.initDebug()) {
            Log.d("FaceOpenCV", "initLoadOpenCV: openCV load success");
        } else {
            Log.e("FaceOpenCV", "initLoadOpenCV: openCV load failed");
        }
        // Each name must match a raw resource in the app package, which getGivenFier resolves by
        // name at runtime.
        String cascade1 = "haarcascade_frontalface_alt2";
        faceDetector = getGivenFier(context, cascade1);

        String cascade2 = "haarcascade_mcs_mouth";
        mouthDetector = getGivenFier(context, cascade2);

        String cascade3 = "haarcascade_mcs_nose";
        noseDetector = getGivenFier(context, cascade3);
    }

    /**
     * 通过导入资源路径加载OpenCV检测模型
     *
     * @param context
     * @param face_model_name
     * @return CascadeClassifier:返回一个检测模型，可用于人脸检测
     */
    private CascadeClassifier getGivenFier(Context context, String face_model_name) {
        //获取特征识别文件
        int haarcascade = context.getResources().getIdentifier(face_model_name, "raw", context.getPackageName());
        // CascadeClassifier loads from a file path, so the raw resource is first copied to a file
        // in the app's private "cascade" directory; the copy is redone and overwritten on every
        // construction.
        InputStream is = context.getResources().openRawResource(haarcascade);// 打开raw中的模型文件
        File cascadeDir = context.getDir("cascade", Context.MODE_PRIVATE);
        File mCascadeFile = new File(cascadeDir, face_model_name);
        try {
            FileOutputStream os = new FileOutputStream(mCascadeFile);
            int bytesRead;
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = mCascadeFile.getAbsolutePath();

        // 根据特征库文件地址生成OpenCV检测模型
        return new CascadeClassifier(path);
    }

    /**
     * Minimum face size as a fraction of image height; 0.2 on a 480-row image means faces under 96
     * pixels are ignored.
     */
    private float mRelativeFaceSize = 0.2f;                                //人脸最小尺寸相对图片高度的比例

    /**
     * 通过给定的图片地址，返回图片对应的三个区域的Mat矩阵（某些图片可能存在某部分特征无法识别的情况）
     *
     * @param path
     * @return mat_faces:长度为3的数组，0位置为人脸Mat，1位置为嘴Mat，2位置为鼻子Mat；未识别到人脸时返回null
     */
    private Mat[] conv_Mat(String path) {
        //得到相应的mat
        Mat imgMat = Imgcodecs.imread(path);

        //得到灰色图
        Mat mat_gray = new Mat();
        // Detection and histograms both work on this single gray channel.
        Imgproc.cvtColor(imgMat, mat_gray, Imgproc.COLOR_BGR2GRAY);

        MatOfRect faces = new MatOfRect();
        MatOfRect mouth = new MatOfRect();
        MatOfRect noes = new MatOfRect();
        Mat mat_face = null;                                          //人脸
        Mat mat_mouth = null;                                          //嘴
        Mat mat_nose = null;                                          //鼻子

        float mAbsLipSize = mat_gray.rows();
        // Very small images whose scaled height rounds to zero get no minimum size; for example, 2
        // rows times 0.2 rounds to 0.
        if (Math.round(mAbsLipSize * mRelativeFaceSize) > 0) {
            mAbsLipSize = Math.round(mAbsLipSize * mRelativeFaceSize);
        } else {
            mAbsLipSize = 0;
        }

        //检测人脸
        faceDetector.detectMultiScale(mat_gray, faces, 1.1, 2, 2, new Size(mAbsLipSize, mAbsLipSize), new Size());
        // The search above uses a scale step of 1.1, at least 2 neighbours, the minimum size
        // computed earlier and no upper size limit; only the first detected face is used below.
        Rect[] facesArray = faces.toArray();
        if (faces.toArray().length > 0) {
            Rect faceArray = facesArray[0];                   //获取第一个人脸
            // The face Mat is a view into the gray image limited to the rectangle, so mouth and
            // nose rectangles are relative to the face and not to the whole photo.
            Mat face_mat = new Mat(mat_gray, faceArray);

            LogUtils.d("face 识别成功: " + faces.toArray().length);
            // The mouth and nose searches use the classifier defaults, without the minimum size
            // applied to the face.
            mouthDetector.detectMultiScale(face_mat, mouth);        //检测嘴
            Rect[] mouthArray = mouth.toArray();

            if (mouthArray.length > 0) {
                Rect mouthArr = mouthArray[0];                         //获取第一个嘴
                mat_mouth = new Mat(face_mat, mouthArr);

                LogUtils.d("mouth 识别成功: " + mouth.toArray().length);
            }

            noseDetector.detectMultiScale(face_mat, noes);            //监测鼻子
            Rect[] nosesArray = noes.toArray();
            if (nosesArray.length > 0) {
                Rect noseArr = nosesArray[0];                          //获取第一个鼻
                mat_nose = new Mat(face_mat, noseArr);

                LogUtils.d("nose 识别成功: " + noes.toArray().length);
            }

            // Slots 1 and 2 stay null when that part is not found, slot 0 is always set, and the
            // whole result is null when no face is found.
            Mat[] mat_faces;
            mat_faces = new Mat[3];

            mat_faces[0] = face_mat;
            mat_faces[1] = mat_mouth;
            mat_faces[2] = mat_nose;
            return mat_faces;
        } else {
            return null;
        }
    }


    /**
     * 输入两张图片所在路径，根据两张图计算各个特征的关联度。
     * 最终的计算公式为：脸：80%，嘴：10%，鼻子：10%
     *
     * @param path1
     * @param path2
     * @return double:返回double类型的关联系数，相似度百分比
     */
    public double compare_image(String path1, String path2) {
        // Each score stays 0 unless both images yield that region, and a score of 0 drops the part
        // from the weighting below.
        double r1 = 0, r2 = 0, r3 = 0;                              //r1 脸  r2嘴  r3 鼻子    result
        //得到相应的三个mat
        LogUtils.d("compare_image 开始识别1: " + path1);
        Mat[] mat_faces1 = conv_Mat(path1);
        LogUtils.d("compare_image 开始识别2: " + path2);
        Mat[] mat_faces2 = conv_Mat(path2);
        Mat mat_face1_hist = new Mat(), mat_face2_hist = new Mat();

        if (mat_faces1 != null && mat_faces1[0] != null && mat_faces2 != null && mat_faces2[0] != null) {
            // Uses one channel, no mask, and 1000 bins over values 0 to 255; method 0 of
            // compareHist is correlation, which gives a value from -1 to 1, with 1 for identical
            // histograms.
            MatOfFloat ranges = new MatOfFloat(0f, 256f);
            MatOfInt histSize = new MatOfInt(1000);
            Imgproc.calcHist(Collections.singletonList(mat_faces1[0]), new MatOfInt(0), new Mat(), mat_face1_hist, histSize, ranges);
            Imgproc.calcHist(Collections.singletonList(mat_faces2[0]), new MatOfInt(0), new Mat(), mat_face2_hist, histSize, ranges);
            r1 = Imgproc.compareHist(mat_face1_hist, mat_face2_hist, 0);

            LogUtils.d("人脸识别成功：" + r1);
        }

        if (mat_faces1 != null && mat_faces1[1] != null && mat_faces2 != null && mat_faces2[1] != null) {
            Mat mouth_h1 = new Mat(), mouth_h2 = new Mat();
            MatOfFloat mouth_ranges = new MatOfFloat(0f, 256f);
            // The mouth and nose use fewer bins, 500 and 400, over the same value range.
            MatOfInt mouth_histSize = new MatOfInt(500);
            Imgproc.calcHist(Collections.singletonList(mat_faces1[1]), new MatOfInt(0), new Mat(), mouth_h1, mouth_histSize, mouth_ranges);
            Imgproc.calcHist(Collections.singletonList(mat_faces2[1]), new MatOfInt(0), new Mat(), mouth_h2, mouth_histSize, mouth_ranges);
            r2 = Imgproc.compareHist(mouth_h1, mouth_h2, 0);

            LogUtils.d("嘴识别成功：" + r2);
        }

        if (mat_faces1 != null && mat_faces1[2] != null && mat_faces2 != null && mat_faces2[2] != null) {
            Mat nose_h1 = new Mat(), nose_h2 = new Mat();
            MatOfFloat nose_ranges = new MatOfFloat(0f, 256f);
            MatOfInt nose_histSize = new MatOfInt(400);
            Imgproc.calcHist(Collections.singletonList(mat_faces1[2]), new MatOfInt(0), new Mat(), nose_h1, nose_histSize, nose_ranges);
            Imgproc.calcHist(Collections.singletonList(mat_faces2[2]), new MatOfInt(0), new Mat(), nose_h2, nose_histSize, nose_ranges);
            r3 = Imgproc.compareHist(nose_h1, nose_h2, 0);

            LogUtils.d("鼻子识别成功：" + r3);
        }

        LogUtils.d("识别结果为： " + "人脸：" + r1 + "   嘴：" + r2 + "  鼻子：" + r3);

        double result;
        // Only positive part scores count. The weights are 0.8/0.1/0.1 with both parts, 0.9/0.1
        // with one, and the face score alone otherwise. For example, face 0.9, mouth 0.5 and nose
        // 0.7 give about 0.72 + 0.05 + 0.07 = 0.84; with the nose missing, they give 0.81 + 0.05 =
        // 0.86.
        if (r2 > 0 && r3 > 0)
            result = r1 * 0.8f + r2 * 0.1f + r3 * 0.1f;
        else if (r2 > 0)
            result = r1 * 0.9f + r2 * 0.1f;
        else if (r3 > 0)
            result = r1 * 0.9f + r3 * 0.1f;
        else result = r1;

        // With no face in either image the result is 0, which is below any positive threshold.
        return result;
    }
}
