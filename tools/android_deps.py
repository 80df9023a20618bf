#!/usr/bin/env python3
"""Android AAR dependencies for a plain Maven build (no Gradle, no AGP).

  lock  : android-deps.in  -> android-deps.lock   (flat, pinned, "highest version wins"
          like Gradle; uses Maven only to collect POMs: maven-dependency-plugin 3.6.1 tree)
  fetch : android-deps.lock -> .android/          (downloads with Maven, then:
          .android/repo/  a file repository holding, for every AAR g:a:v, a jar
                          g/a/v/a-v.jar = the AAR's classes.jar (+ libs/*.jar) and
                          local.android:android-deps:1.0 / android-test-deps:1.0 (type pom),
                          which list every locked artifact (scope by section) with *:* exclusions
          .android/aars/  res/, AndroidManifest.xml, R.txt, assets/ of each AAR (for aapt)
          .android/aars.txt  one line per AAR: dir<TAB>package<TAB>g:a:v)

android-deps.in lines:  g:a:v[@aar|@jar] [test]   ('#' comments). Versions there are pins.
"""
import hashlib, os, re, subprocess, sys, zipfile, shutil, xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
WORK = os.path.join(ROOT, 'target', 'android-deps-work')
OUT = os.path.join(ROOT, '.android')
DEP_PLUGIN = 'org.apache.maven.plugins:maven-dependency-plugin:3.6.1'
NS = '{http://maven.apache.org/POM/4.0.0}'


def mvn(args, cwd):
    cmd = ['mvn', '-B', '-q', '-Dstyle.color=never'] + args
    p = subprocess.run(cmd, cwd=cwd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    return p.returncode, p.stdout


def vkey(v):
    # close enough to Maven's ComparableVersion for release versions; qualifiers sort before release
    parts = re.split(r'[.\-]', v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((1, int(p), ''))
        else:
            q = {'alpha': -4, 'beta': -3, 'rc': -2, 'cr': -2}.get(re.sub(r'\d+', '', p.lower()), -1)
            key.append((0, q, p))
    key.append((1, -1, ''))
    return key


SOLO = []


def read_in(path):
    items = []
    for line in open(path):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        toks = line.split()
        coord, scope = toks[0], (toks[1] if len(toks) > 1 else 'compile')
        solo = scope == 'solo'  # taken alone: none of its dependencies
        scope = 'compile' if solo else scope
        typ = 'jar'
        if '@' in coord:
            coord, typ = coord.split('@')
        g, a, v = coord.split(':')
        (SOLO if solo else items).append((g, a, v, typ, scope))
    return items


def dep_xml(g, a, v, typ=None, scope=None, exclude_all=False):
    s = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
    if typ and typ != 'jar':
        s += f'<type>{typ}</type>'
    if scope and scope != 'compile':
        s += f'<scope>{scope}</scope>'
    if exclude_all:
        s += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    return s + '</dependency>\n'


def pom(gav, deps_xml, dm_xml='', packaging='jar', extra=''):
    g, a, v = gav
    return f'''<?xml version="1.0" encoding="UTF-8"?>
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><packaging>{packaging}</packaging>
{extra}<dependencyManagement><dependencies>
{dm_xml}</dependencies></dependencyManagement>
<dependencies>
{deps_xml}</dependencies></project>
'''


def local_repo():
    rc, out = mvn(['org.apache.maven.plugins:maven-help-plugin:3.4.0:evaluate',
                   '-Dexpression=settings.localRepository', '-DforceStdout'], WORK)
    return re.sub(r'\x1b\[[0-9;]*m', '', out).strip().splitlines()[-1].strip()


def pom_info(repo, g, a, v):
    f = os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')
    if not os.path.exists(f):
        return None, []
    t = ET.parse(f).getroot()
    pk = t.find(NS + 'packaging')
    deps = [d.findtext(NS + 'artifactId') for d in t.iter(NS + 'dependency')]
    return (pk.text.strip() if pk is not None else 'jar'), deps


def lock():
    items = read_in(os.path.join(ROOT, 'android-deps.in'))
    pins = {(g, a): v for g, a, v, _, _ in items}
    user_pins = dict(pins)
    scope_of = {}
    os.makedirs(WORK, exist_ok=True)
    for it in range(12):
        deps = ''.join(dep_xml(g, a, v, t, s) for g, a, v, t, s in items)
        dm = ''.join(dep_xml(g, a, v, t) for (g, a), v in sorted(pins.items()) for t in ('jar', 'aar'))
        open(os.path.join(WORK, 'pom.xml'), 'w').write(pom(('local.android', 'lock', '1'), deps, dm))
        outf = os.path.join(WORK, 'tree.txt')
        rc, out = mvn([f'{DEP_PLUGIN}:tree', f'-DoutputFile={outf}', '-DoutputType=text'], WORK)
        if rc != 0:
            m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out, re.S)
            if not m:
                sys.exit('maven failed:\n' + out[-4000:])
            best = {}
            for c in re.findall(r'([\w.\-]+):([\w.\-]+):(?:jar|aar):([\w.\-\[\],()]+?)(?:,\s|$)', m.group(1) + ', '):
                g, a, v = c
                v = v.strip('[]()').split(',')[0]
                if (g, a) not in best or vkey(v) > vkey(best[(g, a)]):
                    best[(g, a)] = v
            for k, v in best.items():
                if k not in user_pins:
                    pins[k] = v
            print(f'iteration {it}: version conflict, pinned', best)
            continue
        found = {}
        for line in open(outf):
            m = re.search(r'([\w.\-]+):([\w.\-]+):(jar|aar|pom|bundle):(?:[\w.\-]+:)?([\w.\-]+):(compile|runtime|test|provided)', line)
            if not m:
                continue
            g, a, t, v, s = m.groups()
            k = (g, a)
            if k not in found or vkey(v) > vkey(found[k]):
                found[k] = v
            prev = scope_of.get(k)
            if prev is None or (prev == 'test' and s != 'test'):
                scope_of[k] = 'test' if s == 'test' else 'compile'
        changed = False
        for k, v in found.items():
            if k in user_pins:
                continue
            if k not in pins or vkey(v) > vkey(pins[k]):
                pins[k] = v
                changed = True
        # Kotlin-multiplatform roots (e.g. androidx.compose.ui:ui) must match their -android/-jvm
        # artifact; an old pre-KMP root (ui 1.0.1 as an AAR) would shadow the new classes
        for (g, a), v in list(pins.items()):
            for suf in ('-android', '-jvm'):
                if a.endswith(suf) and (g, a[:-len(suf)]) in pins and (g, a[:-len(suf)]) not in user_pins \
                        and vkey(pins[(g, a[:-len(suf)])]) < vkey(v):
                    pins[(g, a[:-len(suf)])] = v
                    changed = True
        print(f'iteration {it}: {len(found)} artifacts, changed={changed}')
        if not changed:
            break
    repo = local_repo()
    for g, a, v, t, s in SOLO:
        pins[(g, a)], scope_of[(g, a)] = v, s
        mvn(['org.apache.maven.plugins:maven-dependency-plugin:3.6.1:get', f'-Dartifact={g}:{a}:{v}', '-Dtransitive=false'], WORK)
    lines = []
    for (g, a), v in sorted(pins.items()):
        if (g, a) not in scope_of:
            continue
        pk, pdeps = pom_info(repo, g, a, v)
        kind = 'aar' if pk == 'aar' else 'jar'
        if f'{a}-android' in pdeps or f'{a}-jvm' in pdeps:
            kind = 'kmp-root'  # metadata only; its -android/-jvm artifact is listed itself
        lines.append(f'{g}:{a}:{v}:{kind}:{scope_of[(g, a)]}')
    open(os.path.join(ROOT, 'android-deps.lock'), 'w').write('\n'.join(lines) + '\n')
    print(f'wrote android-deps.lock ({len(lines)} entries)')


def manifest_package(data):
    m = re.search(rb'package\s*=\s*"([^"]+)"', data)
    return m.group(1).decode() if m else None


def fetch():
    entries = []
    for line in open(os.path.join(ROOT, 'android-deps.lock')):
        line = line.strip()
        if line and not line.startswith('#'):
            g, a, v, kind, scope = line.split(':')
            if kind != 'kmp-root':
                entries.append((g, a, v, kind, scope))
    os.makedirs(WORK, exist_ok=True)
    deps = ''.join(dep_xml(g, a, v, k, exclude_all=True) for g, a, v, k, s in entries)
    open(os.path.join(WORK, 'pom.xml'), 'w').write(pom(('local.android', 'fetch', '1'), deps))
    files = os.path.join(WORK, 'files')
    shutil.rmtree(files, ignore_errors=True)
    rc, out = mvn([f'{DEP_PLUGIN}:copy-dependencies', f'-DoutputDirectory={files}',
                   '-Dmdep.useRepositoryLayout=true'], WORK)
    if rc != 0:
        sys.exit('maven failed:\n' + out[-4000:])
    shutil.rmtree(OUT, ignore_errors=True)
    repo_out = os.path.join(OUT, 'repo')
    aars_out = os.path.join(OUT, 'aars')
    aar_lines = []
    for g, a, v, k, s in entries:
        if k != 'aar':
            continue
        src = os.path.join(files, *g.split('.'), a, v, f'{a}-{v}.aar')
        d = os.path.join(repo_out, *g.split('.'), a, v)
        os.makedirs(d, exist_ok=True)
        resdir = os.path.join(aars_out, f'{g}__{a}')
        os.makedirs(resdir, exist_ok=True)
        with zipfile.ZipFile(src) as z, zipfile.ZipFile(os.path.join(d, f'{a}-{v}.jar'), 'w', zipfile.ZIP_DEFLATED) as out_jar:
            seen = set()
            inner = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for n in inner:
                import io
                with zipfile.ZipFile(io.BytesIO(z.read(n))) as cj:
                    for e in cj.infolist():
                        if e.filename in seen or e.is_dir():
                            continue
                        seen.add(e.filename)
                        out_jar.writestr(e.filename, cj.read(e.filename))
            for n in z.namelist():
                if n.startswith(('res/', 'assets/')) or n in ('AndroidManifest.xml', 'R.txt', 'proguard.txt'):
                    if n.endswith('/'):
                        continue
                    p = os.path.join(resdir, n)
                    os.makedirs(os.path.dirname(p), exist_ok=True)
                    with open(p, 'wb') as fo:
                        fo.write(z.read(n))
            pkg = manifest_package(z.read('AndroidManifest.xml'))
        open(os.path.join(d, f'{a}-{v}.pom'), 'w').write(pom((g, a, v), ''))
        aar_lines.append(f'{resdir}\t{pkg}\t{g}:{a}:{v}')
    for name, scope_sel in (('android-deps', 'compile'), ('android-test-deps', 'test')):
        body = ''.join(dep_xml(g, a, v, exclude_all=True) for g, a, v, k, s in entries if s == scope_sel)
        d = os.path.join(repo_out, 'local', 'android', name, '1.0')
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, f'{name}-1.0.pom'), 'w').write(pom(('local.android', name, '1.0'), body, packaging='pom'))
    for dp, _, fs in os.walk(repo_out):  # checksums, so that Maven does not warn about the file repository
        for f in fs:
            if f.endswith(('.jar', '.pom')):
                h = hashlib.sha1(open(os.path.join(dp, f), 'rb').read()).hexdigest()
                open(os.path.join(dp, f + '.sha1'), 'w').write(h)
    # Maven caches local.android:*:1.0 in the local repository: drop that copy so that the new lists count
    shutil.rmtree(os.path.join(local_repo(), 'local', 'android'), ignore_errors=True)
    open(os.path.join(OUT, 'aars.txt'), 'w').write('\n'.join(aar_lines) + '\n')
    print(f'fetched {len(entries)} artifacts, {len(aar_lines)} AARs -> {OUT}')


if __name__ == '__main__':
    {'lock': lock, 'fetch': fetch}[sys.argv[1]]()
