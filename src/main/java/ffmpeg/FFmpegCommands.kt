/*
 * Builds ffmpeg argument arrays for watermarking, trimming, transcoding, compressing,
 * thumbnailing, clipping, frame extraction and turning frames into video. Each builder appends
 * options in ffmpeg's positional order, placing an option before the -i or output path it governs,
 * and returns a new array; no state is shared between calls. Most builders start the list with the
 * literal "ffmpeg", while buildTranscode and buildCompressScaled fill an RxFFmpegCommandList and
 * return its build() result. Paths and time strings are inserted exactly as given.
 */
package ffmpeg

import io.microshow.rxffmpeg.RxFFmpegCommandList

/**
 * FFmpegCommand
 */
object FFmpegCommands {

    /**
     * 视频叠加
     * Usage: ffmpeg -i inputVideo -i inputImage -filter_complex "overlay=左边间隔:上边间隔" [-y] outputVideo
     */
    fun buildOverlayAudioCopy(input: String, waterMaskPath: String, outPut: String): Array<String> {
        // Input 0 is the video and input 1 the watermark; overlay=10:10 puts the watermark's
        // top-left corner 10 px right of and 10 px below the video's corner, audio is copied
        // without re-encoding, and ultrafast trades file size for encoding speed.
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        commands.add("-i")
        commands.add(input)
        commands.add("-i")
        commands.add(waterMaskPath)
        commands.add("-filter_complex")
        commands.add("overlay=10:10")
        commands.add("-c:a")
        commands.add("copy")
        commands.add("-preset")
        commands.add("ultrafast")

        commands.add("-y") //覆盖模式(若文件已存在)
        commands.add(outPut)
        return commands.toTypedArray()
    }
    /**
     * Same overlay as buildOverlayAudioCopy but without -c:a copy or -preset, so ffmpeg's default
     * encoders and settings apply to both streams.
     */
    fun buildOverlay(input: String, waterMaskPath: String, outPut: String): Array<String> {
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        commands.add("-i")//输入的源视频
        commands.add(input)
        commands.add("-i")//水印图片
        commands.add(waterMaskPath)
        commands.add("-filter_complex")
        commands.add("overlay=10:10")
        commands.add("-y") //覆盖模式(若文件已存在)
        commands.add(outPut)
        return commands.toTypedArray()
    }

    fun buildWatermarkScale(input: String, waterMaskPath: String, outPut: String): Array<String> {
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        commands.add("-i")
        commands.add(input)
        commands.add("-i")
        commands.add(waterMaskPath)
        commands.add("-filter_complex")
        // scale2ref resizes the watermark [1:v] against the video [0:v] with its height fixed at
        // 304/47 of its width (width 47 gives height 304), then overlays it at the left edge,
        // centred vertically; a 1080-high video and a 304-high mark give y = 540 - 152 = 388.
        commands.add("[1:v][0:v]scale2ref=ih/20/sar:(304/47*ih/20/sar)[wm][base];[base][wm]overlay=0:(main_h/2-overlay_h/2)")
        commands.add("-c:a")
        commands.add("copy")
        commands.add("-preset")
        commands.add("ultrafast")
        commands.add("-y") //覆盖模式(若文件已存在)
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 持续时间取短
     *
     * @param input
     * @param waterMaskPath
     * @param outPut
     * @return
     */
    fun buildOverlayShortest(input: String, waterMaskPath: String, outPut: String): Array<String> {
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        commands.add("-i")  //-i 添加多个文件作为输入源
        commands.add(input)
        // Placed before the second -i, so it applies to the watermark input only.
        commands.add("-ignore_loop")  // 指定水印的循环次数,如果指定为0，则 水印将会无限循环，直到跟随视频文件一起终止
        commands.add("0")
        commands.add("-i") // 添加水印
        commands.add(waterMaskPath)
        commands.add("-filter_complex") //-filter_complex 设置复杂的滤镜
        // Input 0 is the base layer; shortest=1 ends the output with the shorter input, so an
        // endlessly looping watermark cannot extend the video.
        commands.add("[0][1]overlay=x=10:y=10:shortest=1") //添加水印 ，水印位置 x,y
        commands.add("-y") // 覆盖输出
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 截取视频片段
     * @param input 输入视频路径
     * @param start 开始时间 单位：s
     * @param end 结束时间 单位：s
     * @param outPut 输出路径
     * @return
     */
    fun buildTrim(input: String, start: Int, end: Int, outPut: String): Array<String> {
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        // -ss and -to come before -i, so they are input options that seek in the source; start 5
        // and end 12 give seconds 5 to 12, a 7-second clip re-encoded to H.264 video and AAC audio
        // at 98 kbit/s.
        commands.add("-ss")
        commands.add(start.toString())
        commands.add("-to")
        commands.add(end.toString())
        commands.add("-accurate_seek")
        commands.add("-i")
        commands.add(input)
        commands.add("-c:v")
        commands.add("libx264")
        commands.add("-c:a")
        commands.add("aac")
        commands.add("-strict")
        commands.add("-experimental")
        commands.add("-b:a")
        commands.add("98k")
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 视频转码
     *
     * @return
     */
    fun buildTranscode(inputPath: String, outputPath: String): Array<String> {
        // Sets 24 fps, H.264 at crf 20 with -b:v 2500k, bounded by -maxrate 2M and a 4M -bufsize,
        // plus 128 kbit/s audio; the output path must stay last.
        return RxFFmpegCommandList().apply {
            add("-i")
            add(inputPath)
            add("-r")
            add("24")
            // 重编码
            add("-c:v")
            add("libx264")
            add("-b:v")
            add("2500k")
            add("-maxrate")
            add("2M")
            add("-bufsize")
            add("4M")
            add("-crf")
            add("20")
            add("-preset")
            add("ultrafast")
            add("-b:a")
            add("128k")

            add(outputPath)
        }.build()
    }


    /**
     * 压缩视频大小
     *
     * @param targetSizeConfig 目标文件大小  注意单位，可以带，例如5M,也可以不带M 例如5000000
     * @param outPut           输出路径
     * @return
     */
    fun buildSizeLimit(input: String, targetSizeConfig: String, outPut: String): Array<String> {
        // -fs makes ffmpeg stop writing once the output reaches the given size, so a source that
        // would exceed it ends early rather than being squeezed to fit; crf 24 sets the quality of
        // the part that is written.
        val commands = ArrayList<String>()
        commands.add("ffmpeg")
        commands.add("-y")
        commands.add("-i")
        commands.add(input)
        commands.add("-fs")
        commands.add(targetSizeConfig) //不忽略音频 字节为B，也支持带有单位参数[设置文件大小的阈值，到达阈值时就不继续处理。]
        commands.add("-c:v")
        commands.add("libx264")
        commands.add("-crf")
        commands.add("24")
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 通过ffmpeg客户端 获取视频文件在开始位置的一帧图像
     *
     * @param input     视频文件地址
     * @param startTime       开始位置
     * @param outPut 输出路径
     * @return
     */
    fun buildThumbnail(input: String, startTime: String, outPut: String): Array<String?> {
        /**
         *  -ss 后紧跟截取点时间
         *  -vframes 帧数量
         *  -an  无音频
         *  -vcodec mjpeg
         **/
        val commands = ArrayList<String?>()
        // -ss before -i seeks the input, then -vframes 1 writes a single frame encoded as MJPEG,
        // with audio disabled.
        commands.add("ffmpeg")
        commands.add("-y")
        commands.add("-ss")
        commands.add(startTime)
        commands.add("-i")
        commands.add(input)
        commands.add("-r")
        commands.add("1")
        commands.add("-vframes")
        commands.add("1")
        commands.add("-an")
        commands.add("-vcodec")
        commands.add("mjpeg")
        // The output comes last: ffmpeg applies options only to the file that follows them.
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 剪切视频
     *
     * @param input     视频文件地址
     * @param startTime 开始截取点 格式  1:00:00.000
     * @param endTime   截取时长   格式 1:00:00.000
     * @param outPut    输出文件地址
     * @return
     */
    fun buildClip(input: String, startTime: String, endTime: String, outPut: String): Array<String?> {
        // -ss after -i is an output option, so the source is read from its start and output begins
        // at startTime; -t is a duration, so startTime 0:00:10 and endTime 0:00:05 give seconds 10
        // to 15. -c copy avoids re-encoding, and -avoid_negative_ts 1 shifts timestamps so none
        // falls below zero.
        val commands = ArrayList<String?>()
        commands.add("ffmpeg")
        commands.add("-y")
        commands.add("-i")
        commands.add(input)
        commands.add("-ss")
        commands.add(startTime)
        commands.add("-t")
        commands.add(endTime)
        commands.add("-c")
        commands.add("copy")
        commands.add("-avoid_negative_ts")
        commands.add("1")
        commands.add(outPut)
        return commands.toTypedArray()
    }


    /**
     * 视频帧提取
     *
     * @param input       视频文件地址
     * @param startTime         截取点 格式  1:00:00.000
     * @param outputJpgArray 输出路径及文件格式  例如/mnt/sdcard/DCIM/Camera/ sharp_%d.bmp
     * @return
     */
    fun buildFrameExtraction(input: String, startTime: String, outputJpgArray: String): Array<String?> {
        /*
        *  -f image2  输出为图片
        * */
        val commands = ArrayList<String?>()
        // fps=1/20 keeps one frame per 20 seconds after startTime, so 60 seconds of video give
        // about three images, numbered by the %d in the output pattern.
        commands.add("ffmpeg")
        commands.add("-y")
        commands.add("-ss")
        commands.add(startTime)
        commands.add("-i")
        commands.add(input)
        commands.add("-f")
        commands.add("image2")
        commands.add("-vf")
        commands.add("fps=fps=1/20")
        commands.add(outputJpgArray)
        return commands.toTypedArray()
    }


    /**
     * 图像合成视频
     *
     * @param intPutJpgArray ，表示从sdcard中获取路径 输入的视频为bmp结尾，从sharp_1开始的图片
     * @param frameValue          代表每秒钟有几帧  值越大播放越快
     * @param outputMp4           视频输出路径及名称
     * @return
     */
    fun buildVideoFromFrames(intPutJpgArray: String, frameValue: String, outputMp4: String): Array<String?> {
        /**
         * -r 合成视频每秒帧数
         */
        val commands = ArrayList<String?>()
        // -f image2 before -i reads the numbered image sequence that matches the pattern; the -r
        // placed after it applies to the output.
        commands.add("ffmpeg")
        commands.add("-y")
        commands.add("-f")
        commands.add("image2")
        commands.add("-i")
        commands.add(intPutJpgArray)
        commands.add("-r")
        commands.add(frameValue)
        commands.add(outputMp4)
        return commands.toTypedArray()
    }



    // 缩放压缩
    fun buildCompressScaled(inputPath: String, outputPath: String, targetSizeKbit: Int, maxrateKbit: Double, scale: Float): Array<String> {
        // Values are pasted into the text exactly as given: targetSizeKbit 800 gives 800k,
        // maxrateKbit 1200.0 gives 1200.0k, and scale 2f gives scale=iw/2.0:ih/2.0, which halves
        // each side.
        return RxFFmpegCommandList().apply {
            add("-i")
            add(inputPath)
            // 视频压缩成h264
            add("-vcodec")
            add("libx264")
            add("-crf") // 值越小越清晰
            add("28")
            add("-preset")
            // ultrafast快，文件比较大
            add("ultrafast")
            // 目标码率
            add("-b:v")
            add("${targetSizeKbit}k")

            // 最大码率
            add("-maxrate")
            add("${maxrateKbit}k")


            add("-bufsize") //Setting  VBV buffer size
            add("2M")

            //设置视频的大小
            if (scale > 0) {
                // A scale of zero or less skips the filter and keeps the source size.
                add("-vf")
                add("scale=iw/" + scale + ":ih/" + scale)
            }

            // 丢弃audio
            add("-an")

            add("-threads")
            add("4")

            add(outputPath)
        }.build()

    }



    /**
     * 提取视频镜头帧
     *
     * @param videoPath 视频文件路径
     * @param imagesPath   帧截图输出路径 必须 存在
     */
    fun buildSceneFrames(videoPath: String, imagesPath: String): Array<String?> {
        // select keeps only frames whose scene-change score exceeds 0.4, and -vsync vfr writes
        // just those frames, named 1.png, 2.png and so on inside imagesPath.
        val commands = ArrayList<String?>()
        commands.add("ffmpeg")
        commands.add("-i")
        commands.add(videoPath)
        commands.add("-vf")
        commands.add("select='gt(scene,0.4)") //截取镜头
        commands.add("-vsync")
        commands.add("vfr")
        commands.add(imagesPath + "/%d.png") //输出路径
        return commands.toTypedArray()
    }
}
