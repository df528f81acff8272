#!/usr/bin/env bash
# The host's native libraries (the parts of a phone that Robolectric lacks): OpenCV 4.9.0 for Linux
# (org.openpnp:opencv, unpacked by Maven into <dir>/nu/pattern/opencv/linux/<arch>/) is put under the
# name the app's loader asks for (OpenCVLoader: System.loadLibrary("opencv_java4")) in <dir>, which
# the test runs have on java.library.path.
set -euo pipefail
dir="$1"
case "$(uname -m)" in
  x86_64|amd64) arch=x86_64 ;;
  aarch64|arm64) arch=ARMv8 ;;
  *) echo "native-libs: no OpenCV build for $(uname -m)"; exit 0 ;;
esac
lib="$dir/nu/pattern/opencv/linux/$arch/libopencv_java490.so"
if [ ! -e "$dir/libopencv_java4.so" ] || [ "$lib" -nt "$dir/libopencv_java4.so" ]; then
  cp "$lib" "$dir/libopencv_java4.so"
fi
