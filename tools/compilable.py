#!/usr/bin/env python3
"""Developer tool for the not-yet-compiled list in pom.xml: finds the largest set of the candidate sources that
compiles (kotlinc + javac rounds, dropping each file with an error and the files that use it) and writes the
dropped files with their first error. Needs a `mvn generate-sources` run first (AAR classes, R) and the class
path in $PROBE_CP (default target/classpath.txt: mvn dependency:build-classpath -Dmdep.outputFile=...).
usage: compilable.py <repo> <candidates.txt, paths under src/main/java> <out-excluded.txt>"""
import os, re, subprocess, sys, shutil, glob
repo, cand_file, out_file = sys.argv[1:4]
M2 = os.path.expanduser('~/.m2/repository')
K = '1.7.21'
kc_cp = ':'.join(glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/{K}/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/{K}/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-stdlib-common/{K}/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/{K}/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-reflect/*/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/{K}/*.jar') +
                 glob.glob(f'{M2}/org/jetbrains/intellij/deps/trove4j/*/*.jar') + glob.glob(f'{M2}/org/jetbrains/annotations/13.0/*.jar'))
plugins = f'{M2}/org/jetbrains/kotlin/kotlin-android-extensions/{K}/kotlin-android-extensions-{K}.jar,{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/{K}/kotlin-parcelize-compiler-{K}.jar'
T = os.environ.get('PROBE_TARGET', os.path.join(repo, 'target'))
cp = open(os.environ.get('PROBE_CP', os.path.join(T, 'classpath.txt'))).read().strip().split(':')
aall = [c for c in cp if 'android-all' in c][0]
kcp = ':'.join([f'{T}/classes'] + [f'{T}/android-all-kotlinc.jar' if c == aall else c for c in cp])
jcp = ':'.join([f'{T}/classes'] + cp)
cands = [l.strip() for l in open(cand_file) if l.strip()]
excluded = {}
work = '/tmp/probe-' + str(os.getpid())
def stage(files):
    shutil.rmtree(work, ignore_errors=True)
    for f in files:
        d = os.path.join(work, 'src', os.path.dirname(f)); os.makedirs(d, exist_ok=True)
        os.symlink(os.path.join(repo, 'src/main/java', f), os.path.join(work, 'src', f))
    os.makedirs(work + '/kout'); os.makedirs(work + '/jout')
srcroot = os.path.join(repo, 'src/main/java') + '/'
def rel(p):
    p = os.path.realpath(p)
    return p[len(srcroot):] if p.startswith(srcroot) else None
# declarations and references, to drop the dependents of a dropped file in the same round
decl = {}   # fqn -> file
pkg_of = {}; names_of = {}; text_of = {}; imports_of = {}; words_of = {}
for f in cands:
    try: t = open(os.path.join(repo, 'src/main/java', f), encoding='utf-8', errors='replace').read()
    except OSError: continue
    text_of[f] = t
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); pk = m.group(1) if m else ''
    pkg_of[f] = pk
    ns = set(re.findall(r'^(?:(?:public|private|internal|abstract|open|sealed|data|enum|annotation|final|inline|value)\s+)*(?:class|interface|object|@interface|enum)\s+(\w+)', t, re.M))
    if f.endswith('.kt'):
        ns |= set(re.findall(r'^(?:(?:public|internal|inline|private)\s+)*fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)\s*\(', t, re.M))
        ns |= set(re.findall(r'^(?:(?:public|internal|const)\s+)*va[lr]\s+(?:[\w.<>?, ]+\.)?(\w+)', t, re.M))
    else:
        ns.add(os.path.basename(f)[:-5])
    names_of[f] = ns
    imports_of[f] = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', t, re.M))
    code = re.sub(r'/\*.*?\*/', ' ', t, flags=re.S); code = re.sub(r'//[^\n]*', ' ', code)
    words_of[f] = set(re.findall(r'\b[A-Z]\w*', code))
    for n in ns: decl.setdefault(pk + '.' + n, f)
def closure(dropped):
    todo = list(dropped); out = set(dropped)
    while todo:
        f = todo.pop()
        pk = pkg_of.get(f); ns = names_of.get(f, set())
        for g, t in text_of.items():
            if g in out or g in excluded: continue
            imps = imports_of[g]
            hit = any((pk + '.' + n) in imps for n in ns) or any(i.startswith(pk + '.' + n + '.') for n in ns for i in imps if i.startswith(pk + '.'))
            if not hit and pkg_of.get(g) == pk:
                hit = bool(words_of[g] & {n for n in ns if n[:1].isupper()})
            if hit:
                out.add(g); todo.append(g)
    return out
rnd = 0
while True:
    rnd += 1
    files = [f for f in cands if f not in excluded]
    stage(files)
    extra = [d for d in glob.glob(f'{repo}/stubs/*') if os.path.isdir(d) and not d.endswith('/server')]
    extra.append(os.environ.get('PROBE_R', f'{T}/generated-sources/aapt'))
    r = subprocess.run(['java', '-Xmx4g', '-cp', kc_cp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
        '-no-stdlib', '-no-reflect', '-jvm-target', '1.8', '-module-name', 'probe', '-nowarn', '-opt-in=kotlin.ExperimentalStdlibApi', '-Xnullability-annotations=@android.annotation:ignore',
        '-classpath', kcp, '-Xplugin=' + plugins,
        '-P', 'plugin:org.jetbrains.kotlin.android:package=co.tallato.nywaterway',
        '-P', f'plugin:org.jetbrains.kotlin.android:variant=main;{repo}/src/main/res',
        '-P', 'plugin:org.jetbrains.kotlin.android:features=views',
        '-d', work + '/kout', work + '/src'] + extra, capture_output=True, text=True)
    out = r.stdout + r.stderr
    bad = {}
    open(work + f'-kotlinc-{rnd}.log', 'w').write(out)
    for m in re.finditer(r'^(/[^\n]*?\.(?:kt|java)):(\d+):\d+: error: (.*)$', out, re.M):
        f = rel(m.group(1))
        if f: bad.setdefault(f, m.group(3))
        else: print('error outside candidates:', m.group(0)[:300])
    if r.returncode != 0 and not bad:
        print(out[-3000:]); sys.exit('kotlinc failed without file errors')
    print(f'round {rnd} kotlinc: {len(files)} files, {len(bad)} with errors', flush=True)
    if bad:
        excluded.update({f: 'kt: ' + e for f, e in bad.items()})
        for g in closure(set(bad)) - set(bad): excluded[g] = 'uses a dropped file'
        continue
    javas = [os.path.join(work, 'src', f) for f in files if f.endswith('.java')]
    for d in extra:
        for root, _, fs in os.walk(d):
            javas += [os.path.join(root, x) for x in fs if x.endswith('.java')]
    open(work + '/javas.txt', 'w').write('\n'.join(javas))
    r = subprocess.run(['javac', '-J-Xmx3g', '--release', '11', '-proc:none', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8',
        '-cp', work + '/kout:' + jcp, '-d', work + '/jout', '@' + work + '/javas.txt'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(work + f'-javac-{rnd}.log', 'w').write(out)
    for m in re.finditer(r'^(/[^\n]*?\.java):\d+: error: (.*)$', out, re.M):
        f = rel(m.group(1))
        if f: bad.setdefault(f, m.group(2))
        else: print('error outside candidates:', m.group(0)[:300])
    print(f'round {rnd} javac: {len(javas)} files, {len(bad)} with errors', flush=True)
    if r.returncode != 0 and not bad:
        print(out[-3000:]); sys.exit('javac failed without file errors')
    if not bad: break
    excluded.update({f: 'java: ' + e for f, e in bad.items()})
    for g in closure(set(bad)) - set(bad): excluded[g] = 'uses a dropped file'
with open(out_file, 'w') as o:
    for f in sorted(excluded): o.write(f'{f}\t{excluded[f]}\n')
print(f'compiles: {len(cands) - len(excluded)} of {len(cands)}')
