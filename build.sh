#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs copied to target/aar, puts their classes on the
# class path (androidx.test's monitor on the test class path only) and makes R and the resources apk
# (target/app.ap_) with Debian's aapt.
set -e
cd "$(dirname "$0")"
t=target
mkdir -p $t/unpacked $t/classes $t/test-classes $t/generated-sources/r $t/tmp
res=()
packages=()
for aar in $t/aar/*.aar; do
  dir=$t/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -q "$aar" -d "$dir"
  dest=$t/classes
  [[ $aar == */monitor-* ]] && dest=$t/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $dest
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name="x"/> in values XML.
    grep -rl '<id ' "$dir/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    res+=(-S "$dir/res")
  fi
  [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
