#!/usr/bin/env python3
"""Compiles a wider selection of src/main/java than the build does, and reports per part of
shared/parts.md how many files there are, how many had errors and how many compile with all they need.
It never fails: it prints the figures (and, with --errors FILE, every error line).

Usage: python3 tools/compile_report.py [--write-selection] [--errors FILE] [PATTERN ...]
       python3 tools/compile_report.py --quick FILE ...
  --quick: compile just these files against the libraries and the classes that compiled in the last
  full run (target-report/good-classes), and print their errors: a quick check while filling gaps.
  PATTERN: path prefixes under src/main/java (default: all of it).
  --write-selection: write the files that compile, with all they need, to sources.txt.
It builds in target-report/ (mvn process-sources there for the AAR classes and R), then runs kotlinc and
javac itself, round after round: a file with an error leaves, and so does every file that names one of its
classes, until what is left compiles."""
import collections, glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
OUT = os.path.join(ROOT, "target-report")
PARTS = os.path.join(ROOT, "../shared/parts.md")


def sh(args, **kw):
    return subprocess.run(args, capture_output=True, text=True, **kw)


def classpaths():
    """The project's compile class path and the Kotlin compiler's."""
    r = sh(["mvn", "-B", "-q", "-DskipTests", f"-Dbuild.dir={OUT}", "process-sources",
            "dependency:build-classpath", "-Dmdep.includeScope=compile", f"-Dmdep.outputFile={OUT}/cp.txt"], cwd=ROOT)
    if r.returncode:
        sys.exit(r.stdout[-3000:] + r.stderr[-3000:])
    cp = open(f"{OUT}/cp.txt").read().strip() + os.pathsep + f"{OUT}/classes"
    kv = re.search(r"<kotlin.version>([^<]+)<", open(f"{ROOT}/pom.xml").read()).group(1)
    os.makedirs(f"{OUT}/kc", exist_ok=True)
    with open(f"{OUT}/kc/pom.xml", "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
                '<artifactId>kc</artifactId><version>1</version><dependencies><dependency><groupId>org.jetbrains.kotlin</groupId>'
                f'<artifactId>kotlin-compiler-embeddable</artifactId><version>{kv}</version></dependency><dependency><groupId>org.jetbrains.kotlin</groupId>'
                f'<artifactId>kotlin-compose-compiler-plugin-embeddable</artifactId><version>{kv}</version></dependency></dependencies></project>')
    r = sh(["mvn", "-B", "-q", "dependency:build-classpath", f"-Dmdep.outputFile={OUT}/kc/cp.txt"], cwd=f"{OUT}/kc")
    if r.returncode:
        sys.exit(r.stdout[-3000:])
    return cp, open(f"{OUT}/kc/cp.txt").read().strip()


ERR = re.compile(r"^(?:e: )?(?:file://)?(\S+?\.(?:kt|java)):\d+:(?:\d+:?)? (?:error: )?")


def errors(text):
    out = collections.defaultdict(list)
    for line in text.splitlines():
        m = ERR.match(line)
        if m and not line.startswith("w: ") and ": warning:" not in line:
            out[os.path.abspath(os.path.join(ROOT, m.group(1)))].append(line)
    return out


def backend_crash(text, files):
    """A compiler back-end crash names no file: charge the first source class its IR dump names."""
    by = {}
    for f in files:
        if f.endswith(".kt"):
            m = re.search(r"^\s*package\s+([\w.]+)", open(f, errors="replace").read(4000), re.M)
            by[(m.group(1) + "." if m else "") + os.path.basename(f)[:-3]] = f
    for fq in re.findall(r"declared in ([\w.]+)", text):
        parts = fq.split(".")
        for n in range(len(parts), 0, -1):
            f = by.get(".".join(parts[:n]))
            if f:
                return {f: [f"{os.path.relpath(f, ROOT)}:1:1: error: compiler back-end crash (Couldn't inline or generate: see kotlinc.log)"]}
    return {}


def kotlinc(files, cp, kcp, extra_roots, heap="10g"):
    kt = [f for f in files + extra_roots if f.endswith(".kt")]
    out = f"{OUT}/k-classes"
    subprocess.run(["rm", "-rf", out])
    if not kt:
        return {}, out
    with open(f"{OUT}/kt-args.txt", "w") as f:
        f.write("\n".join(x for x in files + extra_roots if os.path.exists(x)))
    r = sh(cwd=ROOT, args=["java", f"-Xmx{heap}", "-Xss16m", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
            "-d", out, "-cp", cp, "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn",
            "-Xallow-kotlin-package", "-Xsuppress-version-warnings",
            *[f"-Xplugin={j}" for j in kcp.split(os.pathsep) if "kotlin-compose-compiler-plugin" in j], "-Xnullability-annotations=@android.annotation:warn", "-opt-in=androidx.compose.runtime.InternalComposeApi", f"@{OUT}/kt-args.txt"])
    e = errors(r.stdout + r.stderr)
    with open(f"{OUT}/kotlinc.log", "a") as f:
        f.write(r.stdout + r.stderr)
    if r.returncode and not e and "Back-end (JVM) Internal error" in r.stdout + r.stderr:
        e = backend_crash(r.stdout + r.stderr, files)
    if r.returncode and not e:
        print((r.stdout + r.stderr)[-3000:], file=sys.stderr)
    return e, out


def javac(files, cp, kout, extra_roots, heap="8g"):
    java = [f for f in files + extra_roots if f.endswith(".java") and os.path.exists(f)]
    if not java:
        return {}
    out = f"{OUT}/j-classes"
    subprocess.run(["rm", "-rf", out])
    with open(f"{OUT}/java-args.txt", "w") as f:
        f.write("\n".join(java))
    r = sh(cwd=ROOT, args=["javac", f"-J-Xmx{heap}", "-J-Xss16m", "--release", "17", "-proc:none", "-nowarn", "-Xlint:none",
            "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-encoding", "UTF-8", "-d", out, "-cp", kout + os.pathsep + cp, f"@{OUT}/java-args.txt"])
    e = errors(r.stdout + r.stderr)
    with open(f"{OUT}/javac.log", "a") as f:
        f.write(r.stdout + r.stderr)
    if r.returncode and not e:
        print((r.stdout + r.stderr)[-3000:], file=sys.stderr)
    return e


DECL = re.compile(r"^\s*(?:(?:public|private|internal|protected|abstract|final|open|sealed|data|enum|annotation|inner|"
                  r"static|value|fun|inline|expect|actual)\s+)*(?:class|interface|object|enum|record|@interface|typealias)\s+([A-Za-z_$][\w$]*)", re.M)
PKG = re.compile(r"^\s*package\s+([\w.]+)", re.M)
IMP = re.compile(r"^\s*import\s+(?:static\s+)?([\w.]+)(\.\*)?", re.M)
WORD = re.compile(r"[A-Za-z_$][\w$]*")
# comments name classes too, but a file does not depend on what its comments name (a "//" inside a
# string cuts a line short: the compile rounds catch what that misses)
COMMENT = re.compile(r"/\*.*?\*/|//[^\n]*", re.S)


def index(files):
    """For each file: its package, the names it declares, the packages and names it imports, its words."""
    info = {}
    for f in files:
        text = COMMENT.sub(" ", open(f, encoding="utf-8", errors="replace").read())
        pkg = (PKG.search(text) or [None, ""])[1] if PKG.search(text) else ""
        base = os.path.basename(f).split(".")[0]
        names = set(DECL.findall(text)) | {base, base + "Kt"}
        imports = IMP.findall(text)
        info[f] = (pkg, names, {i for i, star in imports if not star}, {i for i, star in imports if star}, set(WORD.findall(text)))
    return info


def dependents(gone, info, alive):
    """Files of alive that name a class of a file in gone (by import, same package or a star import)."""
    by_name = collections.defaultdict(set)
    for f in gone:
        for n in info[f][1]:
            by_name[n].add(info[f][0])
    hit = set()
    for g in alive:
        pkg, own, imps, stars, words = info[g]
        # a name the file declares itself (a nested class) hides the same-package one
        for n in (words & by_name.keys()) - own:
            # An explicit import of n from one package hides the same-package and star-imported n.
            named = {i[: -len(n) - 1] for i in imps if i.endswith("." + n)}
            if any((p in named) if named else (p == pkg or p in stars or any(i.startswith(f"{p}.{n}.") for i in imps))
                   for p in by_name[n]):
                hit.add(g)
                break
    return hit


def parts():
    owner = {}
    if not os.path.exists(PARTS):
        return owner, {}
    names = {}
    for line in open(PARTS):
        m = re.match(r"## (P\d+) (.*)", line)
        if m:
            cur = m.group(1)
            names[cur] = m.group(2)
        elif line.strip() and not line.startswith("#") and "cur" in dir():
            for item in line.split(", "):
                pkg = item.rsplit(":", 1)[0].strip()
                owner[pkg] = cur
    return owner, names


def quick(files):
    global OUT
    cp = open(f"{OUT}/cp.txt").read().strip() + os.pathsep + f"{OUT}/classes" + os.pathsep + f"{OUT}/good-classes"
    kcp = open(f"{OUT}/kc/cp.txt").read().strip()
    OUT = f"{OUT}/quick-{os.getpid()}"
    os.makedirs(OUT, exist_ok=True)
    files = [os.path.abspath(f) for f in files]
    extra = sorted(glob.glob(f"{ROOT}/stubs/**/*.kt", recursive=True) + glob.glob(f"{ROOT}/stubs/**/*.java", recursive=True))
    ke, kout = kotlinc(files, cp, kcp, extra, "3g")
    je = javac(files, cp, kout, [], "2g") if not ke else {}
    for f in files:
        for line in ke.get(f, []) + je.get(f, []):
            print(line)
    n = sum(len(v) for v in ke.values()) + sum(len(v) for v in je.values())
    print(f"{n} errors" + (" (kotlinc; javac not run)" if ke else ""))
    subprocess.run(["rm", "-rf", OUT])


def main():
    args = sys.argv[1:]
    if args and args[0] == "--quick":
        return quick(args[1:])
    unknown = [a for a in args if a.startswith("-") and a not in ("--write-selection", "--errors")]
    if unknown:
        sys.exit(__doc__)
    write = "--write-selection" in args
    errfile = None
    if "--errors" in args:
        errfile = args[args.index("--errors") + 1]
        args.remove(errfile)
    pats = [a for a in args if not a.startswith("--")] or [""]
    excluded = set(open(f"{ROOT}/sources-exclude.txt").read().split()) if os.path.exists(f"{ROOT}/sources-exclude.txt") else set()
    files = sorted(f for f in glob.glob(f"{SRC}/**/*", recursive=True)
                   if f.endswith((".kt", ".java")) and any(os.path.relpath(f, SRC).startswith(p) for p in pats)
                   and os.path.relpath(f, SRC) not in excluded)
    cp, kcp = classpaths()
    extra = sorted(glob.glob(f"{ROOT}/stubs/**/*.kt", recursive=True) + glob.glob(f"{ROOT}/stubs/**/*.java", recursive=True)
                   + glob.glob(f"{OUT}/generated-sources/r/**/*.java", recursive=True))
    info = index(files)
    for log in ("kotlinc.log", "javac.log"):
        if os.path.exists(f"{OUT}/{log}"):
            os.remove(f"{OUT}/{log}")
    alive, first = set(files), {}
    rnd = 0
    reuse = False
    while True:
        rnd += 1
        if not reuse:  # the Kotlin output stands while only Java files that no Kotlin file names left
            ke, kout = kotlinc(sorted(alive), cp, kcp, extra)
        else:
            ke = {}
        bad = {f for f in ke if f in alive}
        stage = "kotlinc"
        if not bad:
            je = javac(sorted(alive), cp, kout, extra)
            bad = {f for f in je if f in alive}
            stage = "javac"
            for f, lines in je.items():
                first.setdefault(f, lines)
        for f, lines in ke.items():
            first.setdefault(f, lines)
        outside = [f for f in list(ke) + (list(je) if stage == "javac" else []) if not f.startswith(SRC)]
        if outside and not bad:
            print("errors outside src/main/java (stubs, R):", *outside[:20], sep="\n  ", file=sys.stderr)
            break
        if not bad:
            break
        gone = set(bad)
        while True:  # every file that names a class of a file that left leaves too
            more = dependents(gone, info, alive - gone)
            if not more - gone:
                break
            gone |= more
        alive -= gone
        reuse = stage == "javac" and not any(f.endswith(".kt") for f in gone)
        print(f"round {rnd} ({stage}): {len(bad)} files with errors, {len(gone)} left, {len(alive)} remain", file=sys.stderr)
        if not alive:
            break
    owner, names = parts()
    count = collections.defaultdict(lambda: [0, 0, 0, 0])
    for f in files:
        pkg = info[f][0]
        p = owner.get(pkg) or owner.get(os.path.dirname(os.path.relpath(f, SRC)).replace("/", "."), "P??")
        c = count[p]
        c[0] += 1
        c[1] += f in first
        c[2] += len(first.get(f, []))
        c[3] += f in alive
    print(f"{'part':5} {'files':>6} {'with errors':>12} {'errors':>7} {'compile':>8}  name")
    for p in sorted(count):
        c = count[p]
        print(f"{p:5} {c[0]:6} {c[1]:12} {c[2]:7} {c[3]:8}  {names.get(p, '')}")
    t = [sum(c[i] for c in count.values()) for i in range(4)]
    print(f"{'all':5} {t[0]:6} {t[1]:12} {t[2]:7} {t[3]:8}")
    if errfile:
        with open(errfile, "w") as f:
            for k in sorted(first):
                f.write("\n".join(first[k]) + "\n")
    if alive:  # the classes that compiled, for --quick
        subprocess.run(["rm", "-rf", f"{OUT}/good-new"])
        os.makedirs(f"{OUT}/good-new")
        for d in (f"{OUT}/k-classes", f"{OUT}/j-classes"):
            if os.path.isdir(d):
                subprocess.run(["cp", "-r", d + "/.", f"{OUT}/good-new"])
        subprocess.run(["rm", "-rf", f"{OUT}/good-classes"])
        os.rename(f"{OUT}/good-new", f"{OUT}/good-classes")
    if write:
        with open(f"{ROOT}/sources.txt", "w") as f:
            # Ant expands properties in an includesfile's lines ("$$" reads as "$"): each "$" is written twice
            f.write("\n".join(sorted(os.path.relpath(x, SRC).replace("$", "$$") for x in alive)) + "\n")


main()
