// Android part of the Maven build (run by gmavenplus in generate-sources):
// sources less the not-yet-built list, AAR classes on the class path, R from Debian's aapt,
// the library R classes, and the config Robolectric reads.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*

def base = project.basedir
def target = new File(project.build.directory)
def log = { String s -> println "[android] " + s }

// 1. the first-commit sources not on build/not-yet-built.txt
def javaSrc = new File(base, 'src/main/java')
def srcMain = new File(target, 'src-main')
def skipped = new File(base, 'build/not-yet-built.txt').readLines('UTF-8')
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }
srcMain.deleteDir()
int copied = 0
javaSrc.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = javaSrc.toPath().relativize(f.toPath()).toString().replace('\\', '/')
    if (skipped.any { rel == it || rel.startsWith(it.endsWith('/') ? it : it + '/') }) return
    def out = new File(srcMain, rel)
    out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath())
    copied++
}
log "sources: ${copied} files in the build, ${skipped.size()} entries on build/not-yet-built.txt"
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) project.addCompileSourceRoot(stubs.absolutePath)

// 2. AARs: unpack, put classes.jar (and libs/*.jar) on every class path
def aarRoot = new File(target, 'aars')
def resDirs = []
def aarPackages = [:]   // package -> R.txt
def extraJars = []
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.stamp')
    if (!stamp.exists() || stamp.text != a.file.absolutePath) {
        dir.deleteDir(); dir.mkdirs()
        def zip = new java.util.zip.ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(e) }
        }
        zip.close()
        if (!new File(dir, 'classes.jar').exists()) {
            new java.util.zip.ZipOutputStream(new FileOutputStream(new File(dir, 'classes.jar'))).close()
        }
        sanitize(new File(dir, 'res'))
        stamp.text = a.file.absolutePath
    }
    def h = new DefaultArtifactHandler('aar'); h.addedToClasspath = true
    a.artifactHandler = h
    a.file = new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { j ->
        def da = new org.apache.maven.artifact.DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar',
                a.version, a.scope, 'jar', null, new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar'))
        da.file = j
        extraJars << da
    }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.isDirectory() && res.list().length > 0) resDirs << res
    def manifest = new File(dir, 'AndroidManifest.xml')
    def rtxt = new File(dir, 'R.txt')
    if (manifest.exists() && rtxt.exists() && rtxt.length() > 0 && a.scope != 'test') {
        def pkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)
        if (pkg.find()) aarPackages[pkg.group(1)] = rtxt
    }
}
if (extraJars) {
    def all = new LinkedHashSet(project.resolvedArtifacts ?: project.artifacts); all.addAll(extraJars)
    project.resolvedArtifacts = all
}

def sanitize(File res) {
    if (!res.isDirectory()) return
    res.eachDir { d ->
        def m = d.name =~ /-v(\d+)/
        if (m.find() && m.group(1).toInteger() > 29) d.deleteDir()
    }
    def macros = [:]
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        f.text.findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { all, n, v -> macros[n] = v }
    }
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text, o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id name="([^"]+)"><\/id>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/(<attr )format="[^"]*" (name="android:[^"]+")/, '$1$2')
            t = t.replaceAll(/(<attr name="android:[^"]+") format="[^"]*"/, '$1')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '')
        } else {
            t = t.replaceAll(/"@id\//, '"@+id/')
        }
        macros.each { n, v -> t = t.replace("@macro/" + n, v) }
        if (t != o) f.text = t
    }
}

// 3. aapt: R for the app and our own packages, the resource apk Robolectric reads
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
            '-M', new File(base, 'src/main/AndroidManifest.xml').path,
            '-I', '/usr/share/android-framework-res/framework-res.apk',
            '-J', new File(target, 'generated-sources/r').path,
            '--output-text-symbols', new File(target, 'r-txt').path,
            '-F', new File(target, 'resources.ap_').path,
            '-S', new File(base, 'src/main/res').path,
            '--rename-manifest-package', project.properties['android.applicationId']]
resDirs.each { aapt += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) aapt += ['-A', assets.path]
def extra = project.properties['android.extraPackages']
if (extra) aapt += ['--extra-packages', extra]
new File(target, 'generated-sources/r').mkdirs()
new File(target, 'r-txt').mkdirs()
def p = aapt.execute()
def err = new StringBuffer(); p.consumeProcessErrorStream(err); p.inputStream.text
if (p.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err.readLines().findAll { !it.contains('ResourceType') }.join('\n'))
}
def rDir = new File(target, 'generated-sources/r')

// ButterKnife's R2 for the library: the same ids as its R
def libR = new File(rDir, 'com/common/android/library_common/R.java')
if (libR.exists()) new File(libR.parentFile, 'R2.java').text = libR.text.replace('public final class R {', 'public final class R2 {')

// 4. R classes of the AARs, from their R.txt with the linked ids
def ids = [:]
new File(target, 'r-txt/R.txt').eachLine { l ->
    def parts = l.split(' ', 4)
    if (parts.length == 4) ids[parts[1] + ' ' + parts[2]] = parts[3]
}
def own = (extra ?: '').split(':') as Set
aarPackages.each { pkg, rtxt ->
    if (pkg == project.properties['android.package'] || own.contains(pkg)) return
    def types = new TreeMap()
    rtxt.eachLine { l ->
        def parts = l.split(' ', 4)
        if (parts.length != 4) return
        def v = ids[parts[1] + ' ' + parts[2]]
        def isArr = parts[0] == 'int[]'
        if (v == null) v = isArr ? '{ }' : '0'
        types.computeIfAbsent(parts[1]) { [] } << "    public static ${parts[0]} ${parts[2]} = ${v};"
    }
    def out = new File(rDir, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${pkg};\n\npublic final class R {\n" +
            types.collect { t, lines -> "  public static final class ${t} {\n" + lines.join('\n') + "\n  }\n" }.join('') + "}\n"
}
project.addCompileSourceRoot(rDir.absolutePath)

// 5. Robolectric: the manifest, the resource apk and the assets. Its package setting overrides the
// manifest's package, so both give the application id, and the manifest it reads is renamed as aapt
// renames the one in the apk (relative class names made absolute in the R package).
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def rPackage = project.properties['android.package'], appId = project.properties['android.applicationId']
def roboManifest = new File(target, 'robolectric/AndroidManifest.xml')
roboManifest.parentFile.mkdirs()
roboManifest.text = new File(base, 'src/main/AndroidManifest.xml').getText('UTF-8')
        .replace("package=\"${rPackage}\"", "package=\"${appId}\"").replace('android:name=".', "android:name=\"${rPackage}.")
def props = ["android_merged_manifest=${roboManifest.absolutePath}",
             "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}",
             "android_custom_package=${appId}"]
if (assets.isDirectory()) props << "android_merged_assets=${assets.absolutePath}"
cfg.text = props.join('\n') + '\n'
log "R for ${project.properties['android.package']} (+ ${own.size()} own packages, ${aarPackages.size()} AAR packages)"
