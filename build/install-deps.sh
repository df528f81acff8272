#!/usr/bin/env bash
# Installs from Debian what the build needs, when missing: aapt, the framework resources it links
# against, unzip for the AARs, and fonts for the pictures the stand-in draws (the picture code).
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
[ -n "$(fc-list 2>/dev/null)" ] || need+=(fontconfig fonts-dejavu-core)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
