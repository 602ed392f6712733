#!/usr/bin/env bash
# Run by the build from target/: unpacks the AARs that Maven copied (their jars into the class
# folders, test AARs onto the test classpath only), then has aapt make R and the resource package
# that Robolectric reads through test_config.properties.
set -e
shopt -s nullglob
target=$PWD
for kind in main:classes test:test-classes; do
    classes=$target/${kind#*:}
    mkdir -p $classes
    for aar in $target/aar-${kind%:*}/*.aar; do
        dir=${aar%.aar}
        mkdir -p $dir && (cd $dir && jar xf $aar)
        for jar in $dir/classes.jar $dir/libs/*.jar; do
            if [ -f $jar ]; then (cd $classes && jar xf $jar); fi
        done
    done
done
res=""
for dir in aar-main/*/res; do res="$res -S $dir"; done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coordinatorlayout \
    -J generated-sources/r -F app.ap_
cd ..
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalmedex\n' \
    $PWD/src/main/AndroidManifest.xml $target/app.ap_ > $target/test-classes/com/android/tools/test_config.properties
