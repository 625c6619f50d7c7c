/*
 * Replacement for the native SAF library (libSAF.so), outside code that can't be had. It exports
 * the three natives of valledor.framework.jni.SAF_Jni: getVersion gives this replacement's
 * version, checkPidWithPort reads /proc, and keyVerify refuses every key.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define SAF_VERSION 1

JNIEXPORT jint JNICALL Java_valledor_framework_jni_SAF_1Jni_getVersion(JNIEnv *env, jclass cls)
{
	return SAF_VERSION;
}

/* The inodes of the sockets that process pid has open (its fd links "socket:[inode]"). */
static int socket_inodes(int pid, unsigned long **inodes)
{
	char path[64], link[64];
	struct dirent *entry;
	unsigned long inode, *grown;
	int count = 0, size = 0;
	DIR *dir;
	ssize_t n;

	*inodes = NULL;
	snprintf(path, sizeof path, "/proc/%d/fd", pid);
	dir = opendir(path);
	if (dir == NULL)
		return 0;
	while ((entry = readdir(dir)) != NULL) {
		n = readlinkat(dirfd(dir), entry->d_name, link, sizeof link - 1);
		if (n <= 0)
			continue;
		link[n] = '\0';
		if (sscanf(link, "socket:[%lu]", &inode) != 1)
			continue;
		if (count == size) {
			size = size ? size * 2 : 64;
			grown = realloc(*inodes, size * sizeof **inodes);
			if (grown == NULL)
				break;
			*inodes = grown;
		}
		(*inodes)[count++] = inode;
	}
	closedir(dir);
	return count;
}

/* Whether a line of table (/proc/<pid>/net/tcp, tcp6, udp or udp6) has local port port and one of the inodes. */
static int table_holds(int pid, const char *table, int port, const unsigned long *inodes, int count)
{
	char path[64], line[512];
	unsigned int local_port;
	unsigned long inode;
	int found = 0, i;
	FILE *file;

	/* the process's own network namespace, where its sockets' inodes are listed */
	snprintf(path, sizeof path, "/proc/%d/net/%s", pid, table);
	file = fopen(path, "r");
	if (file == NULL)
		return 0;
	while (!found && fgets(line, sizeof line, file) != NULL) {
		/* sl: local_address:port rem_address:port st tx_queue:rx_queue tr:tm->when retrnsmt uid timeout inode */
		if (sscanf(line, " %*d: %*[0-9A-Fa-f]:%x %*[0-9A-Fa-f]:%*x %*x %*x:%*x %*x:%*x %*x %*u %*u %lu",
				&local_port, &inode) != 2)
			continue;
		if ((int) local_port != port)
			continue;
		for (i = 0; i < count; i++)
			if (inodes[i] == inode)
				found = 1;
	}
	fclose(file);
	return found;
}

JNIEXPORT jboolean JNICALL Java_valledor_framework_jni_SAF_1Jni_checkPidWithPort(JNIEnv *env, jclass cls,
		jint pid, jint port)
{
	static const char *tables[] = { "tcp", "tcp6", "udp", "udp6" };
	unsigned long *inodes;
	int count, found = 0, i;

	if (pid <= 0 || port <= 0 || port > 65535)
		return JNI_FALSE;
	count = socket_inodes(pid, &inodes);
	for (i = 0; i < 4 && !found && count > 0; i++)
		found = table_holds(pid, tables[i], port, inodes, count);
	free(inodes);
	return found ? JNI_TRUE : JNI_FALSE;
}

/* The licence check stays in force: no key passes. */
JNIEXPORT jboolean JNICALL Java_valledor_framework_jni_SAF_1Jni_keyVerify(JNIEnv *env, jclass cls,
		jstring packageName, jstring licenceKey)
{
	return JNI_FALSE;
}
